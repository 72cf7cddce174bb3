/*
 * Adds a spell paper to the generated loot when a chance roll passes, writing a fixed name and
 * code onto it. CODEC reads the magic type as a string id and turns it into a MagicType. doApply
 * passes that type to KianisSpells.paperFor to choose the paper item, then stores the name and
 * code on the stack through SpellData.
 */
package com.zallenix.kianisspells.loot;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.spell.MagicType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

/**
 * A standalone JSON-driven loot modifier: give the loot entry a spell paper
 * with a given magic type, baked name and code.
 */
public class AddSpellModifier extends LootModifier {

    /**
     * The type is kept as text in JSON. Encoding writes spellType.id(), and decoding hands the
     * "spell_type" string to MagicType.byId. That conversion is why a five-argument lambda
     * replaces a constructor reference. "chance" defaults to 1.
     */
    public static final Supplier<Codec<AddSpellModifier>> CODEC = () -> RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    Codec.STRING.fieldOf("spell_type").forGetter(m -> m.spellType.id()),
                    Codec.STRING.fieldOf("name").forGetter(m -> m.name),
                    Codec.STRING.fieldOf("code").forGetter(m -> m.code),
                    Codec.FLOAT.optionalFieldOf("chance", 1f).forGetter(m -> m.chance)
            ))
            .apply(inst, (conditions, type, name, code, chance) ->
                    new AddSpellModifier(conditions, MagicType.byId(type), name, code, chance)));

    private final MagicType spellType;
    private final String name;
    private final String code;
    private final float chance;

    public AddSpellModifier(LootItemCondition[] conditions, MagicType spellType, String name, String code, float chance) {
        super(conditions);
        this.spellType = spellType;
        this.name = name;
        this.code = code;
        this.chance = chance;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Returns the list untouched when the drawn value is at or above chance. With the default
        // chance of 1, only values of 1 or more skip the drop.
        if (context.m_230907_().m_188501_() >= chance) return generatedLoot;

        // The paper item is looked up from spellType on every roll through the supplier that
        // paperFor returns, rather than being stored on the modifier.
        ItemStack stack = new ItemStack(KianisSpells.paperFor(spellType).get());
        // Name and code are written separately onto the new stack before it is appended after any
        // existing loot.
        SpellData.setPaperName(stack, name);
        SpellData.setPaperCode(stack, code);
        generatedLoot.add(stack);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return KianisSpells.ADD_SPELL.get(); // the instance the registry holds
    }
}
