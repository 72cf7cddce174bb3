// Stand-in for the host (the block game), not the host: a namespaced id "namespace:path".
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("bad resource location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** Host-facing: parses "ns:path" ("path" alone means "minecraft:path"). */
    public ResourceLocation(String id) {
        // Unlike the game, an id that starts with a colon is rejected here; the game reads it as a
        // path in the minecraft namespace.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    /** Host-facing. */
    public String getNamespace() {
        return namespace;
    }

    /** Host-facing. */
    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
