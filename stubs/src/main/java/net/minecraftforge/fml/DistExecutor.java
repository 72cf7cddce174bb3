// Stand-in for the host (the block game / its loader), not the host: runs side-specific code; this process is the (integrated) client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The one side, CLIENT, is always this process's. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        toRun.get().run();
    }
}
