// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        /** Blocks that stop movement (every block but air and signs here; there are no leaves). */
        MOTION_BLOCKING_NO_LEAVES
    }
}
