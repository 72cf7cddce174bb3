// Stand-in for the host (its loader), not the host: one registry, id <-> value, one instance per registry key.
package net.minecraftforge.registries;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();

    public final ResourceKey<V> key;
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<V> key) { this.key = key; }

    /** Host-facing: the registry behind a key (created on first use). */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<V> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }

    /** Host-facing: adds a value under its id; an id is taken only once. */
    public void register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        ids.put(value, id);
    }

    public V getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(V value) { return ids.get(value); }

    /** Decodes a value from its id string. */
    public Codec<V> getCodec() {
        return (JsonElement json) -> {
            V v = getValue(new ResourceLocation(json.getAsString()));
            if (v == null) throw new RuntimeException("Unknown id in " + key + ": " + json);
            return v;
        };
    }
}
