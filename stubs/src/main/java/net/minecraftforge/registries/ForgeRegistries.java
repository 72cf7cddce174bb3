// Stand-in for the host (its loader), not the host: the registries the mod looks up or registers into.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.lang.invoke.MethodHandles;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.of(new ResourceKey<>(new ResourceLocation("item")));
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = ForgeRegistry.of(new ResourceKey<>(new ResourceLocation("mob_effect")));
    public static final ForgeRegistry<Potion> POTIONS = ForgeRegistry.of(new ResourceKey<>(new ResourceLocation("potion")));

    public static class Keys {
        public static final ResourceKey<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new ResourceKey<>(new ResourceLocation("forge", "global_loot_modifier_serializers"));
    }

    // The vanilla constants register themselves as their classes load: load them with the registries.
    static {
        try {
            MethodHandles.lookup().ensureInitialized(Items.class);
            MethodHandles.lookup().ensureInitialized(Potions.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
