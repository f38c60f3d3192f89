// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.protocol.game;

/** The client's handler of game packets. */
public interface ClientGamePacketListener {
}
