// Stand-in for the host (the block game), not the host: maths helpers.
package net.minecraft.util;

public final class Mth {
    /** clamp */
    public static int m_14045_(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }
}
