// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world;

/** The outcome of a use or an interaction. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS
}
