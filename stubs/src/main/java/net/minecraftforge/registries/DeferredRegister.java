// Stand-in for the host (its loader), not the host: records suppliers, runs them when its registry is fired.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Keeps named suppliers in order; on its registry's RegisterEvent it builds each, registers it as
 * modid:name and fills its RegistryObject.
 */
public class DeferredRegister<T> {
    private final ResourceKey<T> key;
    private final String modid;
    private final Map<String, Entry<T>> entries = new LinkedHashMap<>();

    private record Entry<T>(Supplier<? extends T> supplier, RegistryObject<T> object) {}

    private DeferredRegister(ResourceKey<T> key, String modid) {
        this.key = key;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.key, modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> ro = new RegistryObject<>();
        if (entries.putIfAbsent(name, new Entry<>(supplier, (RegistryObject<T>) ro)) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        return ro;
    }

    public void register(IEventBus bus) {
        bus.addListener((Event e) -> {
            if (e instanceof RegisterEvent r && r.getRegistryKey() == key) addEntries();
        });
    }

    private void addEntries() {
        ForgeRegistry<T> registry = ForgeRegistry.of(key);
        entries.forEach((name, entry) -> {
            T value = entry.supplier().get();
            registry.register(new ResourceLocation(modid, name), value);
            entry.object().set(value);
        });
    }
}
