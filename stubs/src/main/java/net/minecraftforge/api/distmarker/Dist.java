// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.api.distmarker;

/** Which kind of game is running: the client (with an integrated server) or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
