/*
 * Adds one configured item stack to the generated loot, with optional NBT and a drop chance. CODEC
 * turns the JSON fields into the constructor arguments. doApply then either appends the stack to
 * the list it receives or leaves the list as it is, and returns that same list either way.
 */
package com.zallenix.kianisspells.loot;

import com.zallenix.kianisspells.KianisSpells;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * A simple JSON-driven loot modifier: give the loot entry a specific item with
 * an optional NBT and a drop chance.
 */
public class AddItemModifier extends LootModifier {

    /**
     * "item" is required. "nbt" falls back to a new empty CompoundTag and "chance" to 1 when they
     * are left out. codecStart supplies the conditions array, which reaches the constructor as its
     * first argument.
     */
    public static final Supplier<Codec<AddItemModifier>> CODEC = () -> RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item),
                    CompoundTag.f_128325_.optionalFieldOf("nbt", new CompoundTag()).forGetter(m -> m.nbt),
                    Codec.FLOAT.optionalFieldOf("chance", 1f).forGetter(m -> m.chance)
            ))
            .apply(inst, AddItemModifier::new));

    private final Item item;
    private final CompoundTag nbt;
    private final float chance;

    public AddItemModifier(LootItemCondition[] conditions, Item item, CompoundTag nbt, float chance) {
        super(conditions);
        this.item = item;
        this.nbt = nbt;
        this.chance = chance;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The item is added only when the drawn value is strictly below chance, so a value equal
        // to chance adds nothing. With the default chance of 1, every value below 1 passes.
        if (context.m_230907_().m_188501_() < chance) {
            ItemStack stack = new ItemStack(item);
            // The stack is built from the item alone first; tag data is attached only when this
            // check on nbt passes.
            if (!nbt.m_128456_()) {
                // The stack receives the result of nbt.m_6426_(), not the nbt field itself.
                stack.m_41751_(nbt.m_6426_());
            }
            // The stack goes after any loot already in the list.
            generatedLoot.add(stack);
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return KianisSpells.ADD_ITEM.get(); // the instance the registry holds
    }
}
