// Stand-in for the host (the block game / its loader), not the host: a mod file (directory or jar) whose resources can be located.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    /** The path of a resource inside the file, from its path segments. */
    Path findResource(String... pathParts);
}
