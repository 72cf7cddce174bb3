// Stand-in for the host (the block game), not the host: small helpers (a millisecond clock).
package net.minecraft;

public final class Util {
    /** Milliseconds from a monotonic clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }
}
