/*
 * Adds a spell book, prefilled with spells from JSON, to the generated loot when a chance roll
 * passes. SpellEntry decodes each name/code pair, and CODEC decodes the book item, the list of
 * spells and the chance. doApply writes the entries into a new book stack through SpellData and
 * then appends it. The book's own slot count caps how many entries are written.
 */
package com.zallenix.kianisspells.loot;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.item.SpellData;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * JSON-driven loot modifier that hands out a spell book loaded with a chosen
 * set of spells.
 */
public class AddSpellBookModifier extends LootModifier {

    /**
     * Both "name" and "code" are required fields, so an entry that lacks either one fails to
     * decode.
     */
    public record SpellEntry(String name, String code) {
        public static final Codec<SpellEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                Codec.STRING.fieldOf("name").forGetter(SpellEntry::name),
                Codec.STRING.fieldOf("code").forGetter(SpellEntry::code)
        ).apply(inst, SpellEntry::new));
    }

    /**
     * "book" and "spells" are required; "chance" defaults to 1 when it is left out.
     */
    public static final Supplier<Codec<AddSpellBookModifier>> CODEC = () -> RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    ForgeRegistries.ITEMS.getCodec().fieldOf("book").forGetter(m -> m.book),
                    SpellEntry.CODEC.listOf().fieldOf("spells").forGetter(m -> m.spells),
                    Codec.FLOAT.optionalFieldOf("chance", 1f).forGetter(m -> m.chance)
            ))
            .apply(inst, AddSpellBookModifier::new));

    private final Item book;
    private final List<SpellEntry> spells;
    private final float chance;

    public AddSpellBookModifier(LootItemCondition[] conditions, Item book, List<SpellEntry> spells, float chance) {
        super(conditions);
        this.book = book;
        this.spells = spells;
        this.chance = chance;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Returns the list untouched when the drawn value is at or above chance, so only values
        // strictly below chance produce a book.
        if (context.m_230907_().m_188501_() >= chance) return generatedLoot;

        ItemStack stack = new ItemStack(book);
        // The slot count is read from the freshly built stack, so it depends on which book item
        // was configured.
        int cap = SpellData.getSlotCount(stack);
        // Entries beyond the slot count are ignored. For example, with 3 slots and 5 spells, slots
        // 0 to 2 receive the first three entries in list order and the last two are dropped.
        int n = Math.min(cap, spells.size());
        for (int i = 0; i < n; i++) {
            SpellEntry s = spells.get(i);
            SpellData.setSlot(stack, i, s.name(), s.code());
        }
        // This runs even when no slot was filled, such as with an empty spells list or a book
        // whose slot count is 0.
        SpellData.setSelected(stack, 0);
        generatedLoot.add(stack);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return KianisSpells.ADD_SPELL_BOOK.get(); // the instance the registry holds
    }
}
