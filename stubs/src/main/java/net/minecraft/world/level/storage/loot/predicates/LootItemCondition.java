// Stand-in for the host (the block game), not the host: a loot condition; decodes only minecraft:random_chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** Host-facing: one condition object, {"condition": "minecraft:random_chance", "chance": 0.5}. */
    Codec<LootItemCondition> CODEC = (JsonElement json) -> {
        String type = Codec.STRING.fieldOf("condition").decode(json.getAsJsonObject());
        if (!new ResourceLocation(type).toString().equals("minecraft:random_chance"))
            throw new RuntimeException("unsupported loot condition: " + type);
        float chance = Codec.FLOAT.fieldOf("chance").decode(json.getAsJsonObject());
        return ctx -> ctx.m_230907_().m_188501_() < chance;
    };

    /** Host-facing: the "conditions" array of a loot modifier. */
    Codec<LootItemCondition[]> ARRAY_CODEC = json -> CODEC.listOf().decode(json).toArray(new LootItemCondition[0]);
}
