// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** The packet that makes the entity appear on a client: it carries the entity. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    private record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
    }
}
