// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.protocol;

/** A message for the other side; nothing is sent in the stand-in. */
public interface Packet<T> {
}
