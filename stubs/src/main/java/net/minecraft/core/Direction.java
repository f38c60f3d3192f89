// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;

/** The four horizontal directions (yaw 0 faces south, +Z). */
public enum Direction {
    NORTH(0, -1, 180.0F),
    EAST(1, 0, 270.0F),
    SOUTH(0, 1, 0.0F),
    WEST(-1, 0, 90.0F);

    private final int stepX;
    private final int stepZ;
    private final float yRot;

    Direction(int stepX, int stepZ, float yRot) {
        this.stepX = stepX;
        this.stepZ = stepZ;
        this.yRot = yRot;
    }

    /** getOpposite() */
    public Direction m_122424_() {
        return values()[(ordinal() + 2) % 4];
    }

    /** getStepX() */
    public int m_122429_() {
        return stepX;
    }

    /** getStepZ() */
    public int m_122431_() {
        return stepZ;
    }

    /** toYRot() */
    public float m_122435_() {
        return yRot;
    }

    public enum Plane implements Iterable<Direction> {
        /** NORTH, EAST, SOUTH, WEST. */
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
