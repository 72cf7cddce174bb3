// Stand-in for the host (the block game), not the host: the key naming a registry (one constant per registry).
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    /** Host-facing: keys are singletons, compared by identity. */
    public ResourceKey(ResourceLocation location) { this.location = location; }

    @Override
    public String toString() { return "ResourceKey[" + location + "]"; }
}
