/*
 * Checks the mod's creative tab and its mana potions, each test in a freshly opened world. The
 * tests cover drinking the tab's potion, the potion and colours carried by the drinkable and
 * splash forms, how a loaded drink stack fills in a missing potion, and the exact order of every
 * tab entry. Items are read from the registry holders imported from KianisSpells, and results are
 * asserted on stacks and player messages.
 */
package com.zallenix.kianisspells;

import static com.zallenix.kianisspells.KianisSpells.*;
import static com.zallenix.kianisspells.item.PresetSpells.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.MagicType;

import host.Host;
import java.util.List;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import org.junit.jupiter.api.Test;

class PotionAndTabTest {

    @Test
    void drinkingTheTabPotionRestoresManaToFull() {
        Host host = Host.openWorld();
        // Index 3 is the drinkable mana potion: the tab test below fixes the three books at 0–2
        // and the two potion forms at 3 and 4.
        ItemStack potion = TAB.get().contents().get(3);
        host.player.m_21008_(InteractionHand.MAIN_HAND, potion);
        // Starting from 37.4 restores 100 − 37.4 = 62.6, which the action-bar message shows
        // rounded as +63.
        ManaSystem.setMana(host.player, 37.4f);
        ItemStack left = potion.m_41720_().m_5922_(potion, host.level, host.player);
        assertEquals(100f, ManaSystem.getMana(host.player));
        assertEquals("[actionbar] §b+63 mana", Worlds.last(host));
        assertTrue(left.m_41619_());
        host.stopServer();
    }

    @Test
    void bothFormsCarryTheManaPotionAndTakeItsColour() {
        Host.openWorld();
        for (Item item : List.of(MANA_POTION_ITEM.get(), SPLASH_MANA_POTION_ITEM.get())) {
            ItemStack stack = item.m_7968_();
            assertSame(MANA_POTION.get(), PotionUtils.m_43579_(stack), item.toString());
            ItemColor colour = RegisterColorHandlersEvent.Item.COLORS.get(item);
            // Layer 0 must take the mana potion's tint 0x4A8CFF, while layer 1 returns opaque
            // white (0xFFFFFFFF).
            assertEquals(0x4A8CFF, colour.getColor(stack, 0));
            assertEquals(0xFFFFFFFF, colour.getColor(stack, 1));
        }
        // a drink stack loaded without a potion gets the mana potion; one with a potion keeps it
        CompoundTag bare = new CompoundTag(), other = new CompoundTag();
        other.m_128359_("Potion", "minecraft:water");
        MANA_POTION_ITEM.get().m_142312_(bare);
        MANA_POTION_ITEM.get().m_142312_(other);
        assertEquals("kianisspells:mana_potion", bare.m_128461_("Potion"));
        assertEquals("minecraft:water", other.m_128461_("Potion"));
    }

    @Test
    void tabListsBooksPotionsPapersAndPresets() {
        Host.openWorld();
        List<ItemStack> tab = TAB.get().contents();
        List<Item> head = List.of(SPELL_BOOK.get(), FLIMSY_SPELL_BOOK.get(), DOC_BOOK.get(),
                MANA_POTION_ITEM.get(), SPLASH_MANA_POTION_ITEM.get());
        for (int i = 0; i < head.size(); i++) assertSame(head.get(i), tab.get(i).m_41720_());
        for (int i = 3; i < 5; i++) assertSame(MANA_POTION.get(), PotionUtils.m_43579_(tab.get(i)));

        MagicType[] types = MagicType.values();
        for (int i = 0; i < types.length; i++) {
            // Blank papers start right after the five fixed items and follow MagicType.values()
            // order, so adding a magic type shifts every preset's index.
            ItemStack paper = tab.get(5 + i);
            assertSame(paperFor(types[i]).get(), paper.m_41720_());
            assertTrue(SpellData.isPaperBlank(paper));
        }

        String[][] presets = { {"Hello", HELLO}, {"Arrow", ARROW}, {"Fireball", FIREBALL}, {"Compass", COMPASS},
                {"Evoker Fangs", EVOKER_FANGS}, {"Evoker Nova", EVOKER_NOVA}, {"Arrow Volley", ARROW_VOLLEY},
                {"Safe Blink", SAFE_BLINK}, {"Wither Skull", WITHER_SKULL}, {"Lightning", LIGHTNING}, {"TNT", TNT},
                {"Aura", AURA}, {"Cube", CUBE}, {"Wolf Swarm", WOLF_SWARM}, {"Dash", DASH}, {"Rope", ROPE},
                {"Flight", FLIGHT} };
        // The five fixed items, one paper per magic type and 17 presets must be the whole tab, so
        // no extra entry can slip in unnoticed.
        assertEquals(5 + types.length + presets.length, tab.size());
        for (int i = 0; i < presets.length; i++) {
            ItemStack paper = tab.get(5 + types.length + i);
            // A preset may sit on any paper from SPELL_PAPERS, so only membership is checked, not
            // a particular type's paper.
            assertTrue(SPELL_PAPERS.values().stream().anyMatch(p -> p.get() == paper.m_41720_()));
            assertEquals(presets[i][0], SpellData.getPaperName(paper));
            assertEquals(presets[i][1], SpellData.getPaperCode(paper), presets[i][0]);
        }
    }
}
