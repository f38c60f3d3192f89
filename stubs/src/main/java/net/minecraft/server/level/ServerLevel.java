// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.server.level;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** A level run by the server. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** getServer() */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntity(id): the entity of this level with that UUID that is not removed, or null. */
    @Nullable
    public Entity m_8791_(UUID id) {
        for (Entity e : getAllEntities()) {
            if (!e.isRemoved() && e.m_20148_().equals(id)) {
                return e;
            }
        }
        return null;
    }

    /** sendParticles(type, x, y, z, count, dx, dy, dz, speed): prints what the players would see. */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + type.getId() + " " + count + " at " + formatPos(x, y, z));
        return count;
    }
}
