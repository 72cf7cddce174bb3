/*
 * Loads the loot modifiers from the test resources' datapack folder and rolls them once over a
 * single base stack. The result keeps the base first and then the stacks each modifier adds, in
 * order. The checks read the paper and book contents back through SpellData.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.spell.MagicType;

import host.Host;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.Test;

class LootModifierTest {

    /** datapack/: add_spell (fire paper), add_item (ender paper with nbt), add_spell_book (flimsy
     *  book, three spells), and an add_spell_book with chance 0. */
    @Test
    void dataPackModifiersAddPaperItemAndFilledBook() throws Exception {
        Host.openWorld();
        LootModifierManager.load(Path.of(getClass().getResource("/datapack").toURI()));
        // Any stack works as the base; it only has to come back as the same object in first place.
        ItemStack base = new ItemStack(Items.f_42450_);
        List<ItemStack> loot = LootModifierManager.roll(List.of(base), new LootContext(RandomSource.m_216327_()));

        assertEquals(4, loot.size(), "the chance-0 book adds nothing");
        assertSame(base, loot.get(0));

        ItemStack paper = loot.get(1);
        assertSame(KianisSpells.paperFor(MagicType.FIRE).get(), paper.m_41720_());
        assertEquals("Blaze", SpellData.getPaperName(paper));
        assertEquals("print(1)", SpellData.getPaperCode(paper));

        ItemStack item = loot.get(2);
        assertSame(KianisSpells.paperFor(MagicType.ENDER).get(), item.m_41720_());
        assertEquals("Blink", SpellData.getPaperName(item));
        assertEquals("print(2)", SpellData.getPaperCode(item));

        ItemStack book = loot.get(3);
        assertSame(KianisSpells.FLIMSY_SPELL_BOOK.get(), book.m_41720_());
        assertEquals("A", SpellData.getSlotName(book, 0));
        assertEquals("print(2)", SpellData.getSlotCode(book, 1));
        // Three spells go into a two-slot book, so slot 2 is out of range and must read as empty.
        // That leaves two spells, with slot 0 selected.
        assertTrue(SpellData.isSlotEmpty(book, 2), "spells past the two slots are dropped");
        assertEquals(2, SpellData.spellCount(book));
        assertEquals(0, SpellData.getSelected(book));
    }
}
