// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    /** nextBoolean() */
    public boolean m_188499_() {
        return random.nextBoolean();
    }

    /** nextDouble() in [0, 1) */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextFloat() in [0, 1) */
    public float m_188501_() {
        return random.nextFloat();
    }

    /** nextInt(bound) in [0, bound) */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** nextLong() */
    public long m_188505_() {
        return random.nextLong();
    }
}
