/*
 * Drives the spell editor and spell papers through a Host. A sneak-use with a spell book opens
 * SpellEditorScreen on the selected filled slot or on a held paper; Save & Close writes the name
 * and code, and Cancel leaves them. A sneak-use while looking down swaps a paper between the
 * offhand and the selected book slot. Paper names, tooltips and language keys are checked as well.
 * The type and edit helpers work the screen with mouse and key events at fixed coordinates, so
 * they follow the editor's layout.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallenix.kianisspells.client.KeyBindings;
import com.zallenix.kianisspells.client.SpellEditorScreen;
import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.spell.MagicType;
import host.Host;
import host.Launcher;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class EditorAndPapersTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

    /** Clicks a field at (x, y), empties it and types text (a newline as the Enter key). */
    static void type(Host h, int x, int y, String text) {
        Screen s = h.mc.f_91080_;
        s.m_6375_(x, y, 0);
        s.m_7933_(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_MOD_CONTROL);
        // Twenty Backspace presses follow the Ctrl+A so the field is empty before typing.
        for (int i = 0; i < 20; i++) s.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        for (char c : text.toCharArray())
            if (c == '\n') s.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0); else s.m_5534_(c, 0);
    }

    /** Opens the editor with a sneak-use, types a name and code, then presses the button. */
    static void edit(Host h, String name, String code, String button) {
        h.useItem(MAIN);
        assertInstanceOf(SpellEditorScreen.class, h.mc.f_91080_);
        GuiGraphics g = h.mc.renderScreen();
        // The Ctrl+C/V/X/A hint must be drawn, or orElseThrow fails the test.
        GuiGraphics.Text hint = g.strings.stream().filter(t -> t.text().startsWith("Ctrl+C/V/X/A")).findFirst().orElseThrow();
        // No fully opaque fill, meaning alpha byte 0xFF, may overlap the hint's box, taken as 300
        // pixels wide and 9 high from its drawn position.
        assertTrue(g.fills.stream().noneMatch(f -> f.color() >>> 24 == 0xFF && f.y1() < hint.y() + 9 && f.y2() > hint.y()
                && f.x1() < hint.x() + 300 && f.x2() > hint.x()), "hint covered");
        // (700, 30) is clicked for the name field and (100, 100) for the code area.
        type(h, 700, 30, name);
        type(h, 100, 100, code);
        Worlds.click(h, button);
        // Both buttons must close the screen.
        assertNull(h.mc.f_91080_);
    }

    static ItemStack paper(MagicType t, String name, String code) {
        ItemStack p = new ItemStack(KianisSpells.paperFor(t).get());
        SpellData.setPaperName(p, name);
        SpellData.setPaperCode(p, code);
        return p;
    }

    @Test
    void sneakUseEditsBookSlotAndPaper() {
        Host h = Worlds.withBook("print(1)");
        // Pitch 0 means sneaking while looking ahead, and the returned stack is the book the test
        // edits.
        ItemStack book = Worlds.sneak(h, 0f);
        // Slot 0 gets FIRE so the checks below show that saving keeps the slot's type while its
        // name and code change.
        SpellData.setSlot(book, 0, "Test", "print(1)", MagicType.FIRE);
        edit(h, "Zap", "print(2)\nprint(3)", "Save & Close");
        assertEquals("Zap", SpellData.getSlotName(book, 0));
        assertEquals(MagicType.FIRE, SpellData.getSlotType(book, 0));
        assertEquals("print(2)\nprint(3)", SpellData.getSlotCode(book, 0));
        // Cancel after typing must leave slot 0 as it was saved.
        edit(h, "Other", "print(9)", "Cancel");
        assertEquals("Zap", SpellData.getSlotName(book, 0));
        assertEquals("print(2)\nprint(3)", SpellData.getSlotCode(book, 0));

        ItemStack p = paper(MagicType.FIRE, "Old", "print(0)");
        h.player.m_21008_(MAIN, p);
        // With the paper in the main hand and pitch 70, the editor works on the paper itself.
        h.player.m_146926_(70f);
        edit(h, "Blaze", "print(4)", "Save & Close");
        edit(h, "Other", "print(9)", "Cancel");
        assertEquals("Blaze", SpellData.getPaperName(p));
        assertEquals("print(4)", SpellData.getPaperCode(p));
        // The same paper stack stays in hand, so the edit changed it in place.
        assertSame(p, h.player.m_21120_(MAIN));
    }

    @Test
    void editorOpensOnlyOnFilledSelectedSlotAndNamesBlankSpells() {
        Host h = Launcher.holding(KianisSpells.SPELL_BOOK);
        ItemStack book = Worlds.sneak(h, 0f);
        // An empty book's selected slot gives an actionbar notice instead of a screen.
        h.useItem(MAIN);
        assertNull(h.mc.f_91080_);
        assertEquals(List.of("[actionbar] §c[spell] current slot is empty"), h.player.messages);

        SpellData.setSlot(book, 0, "First", "print(1)");
        SpellData.setSlot(book, 1, "Second", "print(2)");
        SpellData.setSelected(book, 1);
        // A name of only spaces is saved as Unnamed Spell. Slot 0 is untouched because slot 1 is
        // selected.
        edit(h, "   ", "print(5)", "Save & Close");
        assertEquals("Unnamed Spell", SpellData.getSlotName(book, 1));
        assertEquals("print(5)", SpellData.getSlotCode(book, 1));
        assertEquals("print(1)", SpellData.getSlotCode(book, 0));

        h.player.m_21008_(MAIN, paper(MagicType.BASIC, "P", "print(1)"));
        h.useItem(MAIN); // sneaking but looking ahead
        h.player.m_20260_(false);
        h.player.m_146926_(70f);
        h.useItem(MAIN); // looking down but not sneaking
        // Neither of the two paper uses opens the editor.
        assertNull(h.mc.f_91080_);
    }

    @Test
    void sneakUseLookingDownSwapsPapers() {
        Host h = Worlds.withBook("print(1)");
        // Pitch 70 while sneaking selects the swap instead of the editor.
        ItemStack book = Worlds.sneak(h, 70f);
        h.player.m_21008_(OFF, paper(MagicType.FIRE, "Blaze", "print(2)"));
        // The paper leaves the offhand and lands in slot index 1, which messages call slot 2; that
        // slot becomes selected.
        h.useItem(MAIN);
        assertTrue(h.player.m_21206_().m_41619_());
        assertEquals(1, SpellData.getSelected(book));
        assertEquals("Blaze", SpellData.getSlotName(book, 1));
        assertEquals(MagicType.FIRE, SpellData.getSlotType(book, 1));
        assertEquals("print(1)", SpellData.getSlotCode(book, 0));

        // A second use with an empty offhand extracts the selected slot back into a paper of its
        // type and empties the slot.
        h.useItem(MAIN);
        ItemStack out = h.player.m_21206_();
        assertSame(KianisSpells.paperFor(MagicType.FIRE).get(), out.m_41720_());
        assertEquals("Blaze", SpellData.getPaperName(out));
        assertEquals("print(2)", SpellData.getPaperCode(out));
        assertTrue(SpellData.isSlotEmpty(book, 1));

        ItemStack other = new ItemStack(KianisSpells.DOC_BOOK.get());
        h.player.m_21008_(OFF, other);
        // A non-paper offhand item stays where it is, and the book keeps one spell.
        h.useItem(MAIN);
        assertSame(other, h.player.m_21206_());
        assertEquals(1, SpellData.spellCount(book));
        assertEquals(List.of("[actionbar] §a[spell] inserted Fire 'Blaze' into slot 2",
                "[actionbar] §a[spell] extracted Fire 'Blaze'",
                "[actionbar] §c[spell] offhand must hold a spell paper"), h.player.messages);
        assertNull(h.mc.f_91080_);
    }

    @Test
    void swapIntoFullBookOverwritesSelectedAndEmptySlotGivesNoPaper() {
        Host h = Launcher.holding(KianisSpells.FLIMSY_SPELL_BOOK);
        ItemStack book = Worlds.sneak(h, 70f);
        // A new flimsy book's slots are empty, so extracting gives no paper and reports slot 1.
        h.useItem(MAIN);
        assertTrue(h.player.m_21206_().m_41619_());
        assertEquals(List.of("[actionbar] §c[spell] slot 1 is empty"), h.player.messages);

        SpellData.setSlot(book, 0, "A", "print(1)");
        SpellData.setSlot(book, 1, "B", "print(2)");
        // With both slots filled and slot 1 selected, inserting C overwrites B there.
        SpellData.setSelected(book, 1);
        h.player.m_21008_(OFF, paper(MagicType.ENDER, "C", "print(3)"));
        h.useItem(MAIN);
        assertEquals("A", SpellData.getSlotName(book, 0));
        assertEquals("C", SpellData.getSlotName(book, 1));
        assertEquals(MagicType.ENDER, SpellData.getSlotType(book, 1));
    }

    @Test
    void paperShowsNameInTypeColourLineCountAndDiscount() {
        Host.openWorld();
        // Three lines mixing \n and \r\n count as 3 in the tooltip.
        ItemStack fire = paper(MagicType.FIRE, "Blaze", "a\nb\r\nc");
        Component name = fire.m_41720_().m_7626_(fire);
        assertEquals("Blaze", name.getString());
        assertEquals(0xE05020, name.getStyle().getColor());
        List<Component> tip = new ArrayList<>();
        fire.m_41720_().m_7373_(fire, null, tip, null);
        assertEquals(List.of("§83 line(s)", "§715% fire reduction"), tip.stream().map(Component::getString).toList());

        // A paper with no name or code shows Unnamed Spell and a single (blank) tooltip line.
        ItemStack blank = new ItemStack(KianisSpells.paperFor(MagicType.BASIC).get());
        assertEquals("Unnamed Spell", blank.m_41720_().m_7626_(blank).getString());
        tip.clear();
        blank.m_41720_().m_7373_(blank, null, tip, null);
        assertEquals(List.of("§8(blank)"), tip.stream().map(Component::getString).toList());
    }

    @Test
    void langFileHoldsEveryKeyTheCodeUses() throws Exception {
        Host.openWorld();
        JsonObject lang;
        // Reads the bundled en_us language file as one JSON object.
        try (var r = new InputStreamReader(getClass().getResourceAsStream("/assets/kianisspells/lang/en_us.json"))) {
            lang = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Collects the tab title text, the key category and key names, the mana effect, both
        // potion forms and every item, including one paper per MagicType; each must be a key in
        // the file.
        List<String> keys = new ArrayList<>(List.of(KianisSpells.TAB.get().title.getString(), KeyBindings.CATEGORY,
                KeyBindings.CYCLE_SPELL.name, KeyBindings.CAST_SPELL.name,
                "effect." + ForgeRegistries.MOB_EFFECTS.getKey(KianisSpells.MANA_RESTORE.get()).toString().replace(':', '.')));
        String potion = ForgeRegistries.POTIONS.getKey(KianisSpells.MANA_POTION.get()).getPath();
        keys.add("item.minecraft.potion.effect." + potion);
        keys.add("item.minecraft.splash_potion.effect." + potion);
        List<Item> items = new ArrayList<>(List.of(KianisSpells.SPELL_BOOK.get(), KianisSpells.FLIMSY_SPELL_BOOK.get(),
                KianisSpells.DOC_BOOK.get(), KianisSpells.MANA_POTION_ITEM.get(), KianisSpells.SPLASH_MANA_POTION_ITEM.get()));
        for (MagicType t : MagicType.values()) items.add(KianisSpells.paperFor(t).get());
        // Registry ids become keys by replacing ':' with '.', so an id modid:name gives
        // item.modid.name.
        for (Item i : items) keys.add("item." + ForgeRegistries.ITEMS.getKey(i).toString().replace(':', '.'));
        for (String k : keys) assertTrue(lang.has(k), k);
    }
}
