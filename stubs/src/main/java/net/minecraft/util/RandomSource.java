// Stand-in for the host (the block game), not the host: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource();
    }

    /** nextFloat in [0, 1) */
    public float m_188501_() {
        return random.nextFloat();
    }

    /** nextInt in [0, bound) */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** nextLong */
    public long m_188505_() {
        return random.nextLong();
    }

    /** nextGaussian */
    public double m_188583_() {
        return random.nextGaussian();
    }
}
