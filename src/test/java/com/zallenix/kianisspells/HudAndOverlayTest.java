/*
 * Checks what the client overlays draw. This covers the mana bar text and fill from synced mana
 * and cooldown, the spell book's slot list with its selected marker, and labels placed by
 * draw_text and removed by clear_text, by expiry or by logout. drawn renders the overlays and
 * keeps only their strings. cast saves code into slot 0 and then casts it.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.mana.ManaSystem;
import host.Host;
import host.Launcher;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class HudAndOverlayTest {
    static List<String> drawn(Host h) {
        return h.mc.renderOverlays().strings.stream().map(Text::text).toList();
    }

    static void cast(Host h, String code) {
        Launcher.save("T", code, 0);
        Launcher.cast(h, 5);
    }

    @Test
    void manaBarFollowsSyncedManaAndCooldown() {
        Host h = Worlds.withManaAndCooldown(31);
        GuiGraphics g = h.mc.renderOverlays();
        // The expected state is 50 of 100 mana with a 1.5s cooldown; the fill from 794 to 844 is
        // 50 pixels wide.
        assertTrue(g.strings.contains(new Text("50 / 100  (1.5s)", 744, 19, 0xFFFFFF)), g.strings.toString());
        assertTrue(g.fills.contains(new GuiGraphics.Fill(794, 10, 844, 16, 0xFF4A8CFF)));
        for (int i = 0; i < 30; i++) h.tick();
        // Thirty ticks later the text must read 52 / 100, with the cooldown part gone.
        assertTrue(drawn(h).contains("52 / 100"), drawn(h).toString());
        h.logout();
    }

    @Test
    void spellBookHudListsHeldBookSlotsWithSelectedMarked() {
        Host h = Worlds.withBook("print(1)");
        ItemStack book = h.player.m_21120_(InteractionHand.MAIN_HAND);
        SpellData.setSlot(book, 2, "Zap", "print(2)");
        SpellData.setSelected(book, 2);
        List<String> s = drawn(h);
        int at = s.indexOf("§7Spell Book");
        // The six lines after the header list slots 1 to 6. Slot 3 (index 2) carries the > marker,
        // and unset slots show (empty).
        assertEquals(List.of("§8  1. §fTest", "§8  2. §7(empty)", "§f> §b3. §fZap", "§8  4. §7(empty)",
                "§8  5. §7(empty)", "§8  6. §7(empty)"), s.subList(at + 1, at + 7));

        h.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KianisSpells.FLIMSY_SPELL_BOOK.get()));
        s = drawn(h);
        // A fresh flimsy book lists two slots, with slot 1 selected.
        assertEquals(List.of("§7Spell Book", "§f> §b1. §7(empty)", "§8  2. §7(empty)"), s.subList(s.size() - 3, s.size()));
        h.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KianisSpells.DOC_BOOK.get()));
        assertFalse(drawn(h).contains("§7Spell Book"));
        h.mc.f_91066_.f_92062_ = true;
        // With f_92062_ set on the options, no overlay strings are drawn at all.
        assertEquals(List.of(), drawn(h));
    }

    @Test
    void drawTextShowsUntilExpiryAndClearTextAndLogoutRemoveIt() throws Exception {
        Host h = Worlds.withBook("draw_text(\"a\", \"hi\\nthere\", 0.5, 0.25, 16711680, 0.25)\n"
                + "draw_text(\"b\", \"B\", 0, 0)\ndraw_text(\"c\", \"C\", -1, 2)");
        Launcher.cast(h, 5);
        List<Text> g = h.mc.renderOverlays().strings;
        assertTrue(g.containsAll(List.of(new Text("hi", 427, 120, 0xFF0000), new Text("there", 427, 130, 0xFF0000),
                new Text("B", 0, 0, 0xFFFFFF), new Text("C", 0, 480, 0xFFFFFF))), g.toString());
        // After 300 ms, the 0.25 s label a has expired while b and c remain.
        Thread.sleep(300);
        assertTrue(drawn(h).containsAll(List.of("B", "C")));
        assertFalse(drawn(h).contains("hi"));

        // clear_text with a name removes only that label; with no arguments it removes them all.
        cast(h, "clear_text(\"b\")");
        assertFalse(drawn(h).contains("B"));
        assertTrue(drawn(h).contains("C"));
        cast(h, "clear_text()");
        assertFalse(drawn(h).contains("C"));

        cast(h, "draw_text(\"d\", \"D\", 0.5, 0.5)");
        assertTrue(drawn(h).contains("D"));
        // Logging out drops the labels, so a newly opened world draws no D.
        h.logout();
        assertFalse(drawn(Host.openWorld()).contains("D"));
    }

    @Test
    void drawTextWithTooFewArgumentsReportsAndDrawsNothing() {
        Host h = Worlds.withBook("draw_text(\"a\", \"A\", 0.5)");
        Launcher.cast(h, 5);
        // Too few arguments must report an error, draw nothing and leave the player not casting.
        assertTrue(h.player.messages.stream().anyMatch(m -> m.contains("draw_text expects")), h.player.messages.toString());
        assertFalse(drawn(h).contains("A"));
        assertFalse(ManaSystem.isCasting(h.player));
    }
}
