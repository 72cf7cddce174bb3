// Stand-in for the host (the block game / its loader), not the host: game folders; CONFIGDIR is ./config unless system property kianisspells.configdir is set.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("kianisspells.configdir", "config")).toAbsolutePath();
    }
}
