// Stand-in for the host (its loader), not the host: fired on the mod bus once per registry, in ORDER.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    /** Host-facing: the registries in the order the loader fires them (effects before potions). */
    public static final List<ResourceKey<?>> ORDER = List.of(ForgeRegistries.MOB_EFFECTS.key, ForgeRegistries.POTIONS.key,
            ForgeRegistries.ITEMS.key, Registries.f_279569_, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    private final ResourceKey<?> key;

    /** Host-facing. */
    public RegisterEvent(ResourceKey<?> key) { this.key = key; }

    public ResourceKey<?> getRegistryKey() { return key; }
}
