// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world;

/** The local difficulty handed to a spawning mob; the stand-in plays on normal difficulty. */
public class DifficultyInstance {
    public DifficultyInstance() {
    }
}
