// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
