// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.core;

/** A reference to a registered value. */
@FunctionalInterface
public interface Holder<T> {
    /** value() */
    T m_203334_();
}
