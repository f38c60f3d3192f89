// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    HOSTILE,
    BLOCKS
}
