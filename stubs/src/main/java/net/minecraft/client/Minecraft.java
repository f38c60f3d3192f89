// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The integrated client: its level and player are set by the console after login and respawn. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's level, or null before the world is joined. */
    public Level f_91073_;
    /** The client's player, or null before login. */
    public Player f_91074_;

    private Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
