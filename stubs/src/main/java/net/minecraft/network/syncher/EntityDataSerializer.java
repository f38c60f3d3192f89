// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.syncher;

/** How a synced value of type T is sent; here it only names the value's type. */
public interface EntityDataSerializer<T> {
}
