/*
 * Checks the doc book's WideBookScreen. Using the item opens a six-page guide whose index page
 * links to the five chapter pages. The < and > buttons and the left and right arrow keys turn
 * pages without going past page 1 or page 6, and Close dismisses the screen. The helpers open the
 * book through Launcher and read back the strings the screen draws.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.client.WideBookScreen;
import host.Host;
import host.Launcher;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DocBookTest {
    /**
     * Chapter titles in page order; title i is on page i + 2, since the index is page 1.
     */
    static final List<String> TITLES = List.of("Values", "Blocks, if and while", "Functions and typedef",
            "Builtins: player and world", "Builtins: effects and control");

    static Host open() {
        Host h = Launcher.holding(KianisSpells.DOC_BOOK);
        h.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(WideBookScreen.class, h.mc.f_91080_);
        return h;
    }

    static List<String> drawn(Host h) {
        return h.mc.renderScreen().strings.stream().map(GuiGraphics.Text::text).toList();
    }

    /** Asserts the header and the "n / 6" counter of the shown page. */
    static void shows(Host h, String header, int page) {
        List<String> s = drawn(h);
        assertTrue(s.contains(header), header + " in " + s);
        assertTrue(s.contains(page + " / 6"), page + " / 6 in " + s);
    }

    @Test
    void useOpensIndexWhoseEntriesLinkToTheirPages() {
        // A fresh Host for each entry, so every link is clicked from the index page.
        for (int i = 0; i < TITLES.size(); i++) {
            Host h = open();
            shows(h, "Spell Book Guide", 1);
            Worlds.click(h, "→ " + TITLES.get(i));
            shows(h, TITLES.get(i), i + 2);
        }
        Host h = open();
        Worlds.click(h, "→ Values");
        assertTrue(drawn(h).stream().anyMatch(s -> s.startsWith("There are three types: num (a number)")));
    }

    @Test
    void arrowsAndButtonsTurnPagesAndStopAtTheEnds() {
        Host h = open();
        var screen = h.mc.f_91080_;
        // Going back from page 1, by button and by key, must leave the index shown.
        Worlds.click(h, "<");
        screen.m_7933_(GLFW.GLFW_KEY_LEFT, 0, 0);
        shows(h, "Spell Book Guide", 1);
        screen.m_7933_(GLFW.GLFW_KEY_RIGHT, 0, 0);
        shows(h, "Values", 2);
        Worlds.click(h, ">");
        shows(h, "Blocks, if and while", 3);
        // Five more clicks from page 3 would pass page 6, so page 6 must hold, even after the
        // extra right key.
        for (int i = 0; i < 5; i++) Worlds.click(h, ">");
        screen.m_7933_(GLFW.GLFW_KEY_RIGHT, 0, 0);
        shows(h, "Builtins: effects and control", 6);
        Worlds.click(h, "<");
        shows(h, "Builtins: player and world", 5);
        screen.m_7933_(GLFW.GLFW_KEY_LEFT, 0, 0);
        shows(h, "Functions and typedef", 4);
        Worlds.click(h, "Close");
        assertNull(h.mc.f_91080_);
    }
}
