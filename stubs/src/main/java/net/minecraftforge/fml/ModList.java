// Stand-in for the host (the block game / its loader), not the host: the list of loaded mods and their files.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> files = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    public IModFileInfo getModFileById(String modid) { return files.get(modid); }

    /** Host-facing: records a mod whose resources live under root (a directory or a jar's root). */
    public void addMod(String modid, Path root) {
        files.put(modid, () -> parts -> root.resolve(String.join("/", parts)));
    }
}
