// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/** The server's side of a logged-in player. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    /** serverLevel() */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    /** playNotifySound: played to this player alone. */
    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        SoundEvent.report(sound, String.format("%.2f %.2f", volume, pitch));
    }

    /** teleportTo(level, x, y, z, yaw, pitch): moves to another level when it differs. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            setLevel(level);
            level.addEntity(this);
        }
        m_7678_(x, y, z, yaw, pitch);
        System.out.println("[teleport] " + level.m_46472_().location() + " "
                + String.format("%.2f %.2f %.2f", x, y, z));
    }
}
