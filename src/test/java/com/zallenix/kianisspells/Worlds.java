package com.zallenix.kianisspells;

import com.zallenix.kianisspells.mana.ManaSystem;

import host.Host;
import host.Launcher;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** Test helpers over the launcher's path: a fresh world on the booted mod, a spell written into a book and cast. */
public final class Worlds {
    private Worlds() {}

    /** Opens a fresh world with a spell book in the main hand holding {@code code} as "Test" in slot 0. */
    public static Host withBook(String code) {
        return Launcher.withBook("Test", code);
    }

    /** Opens a fresh world at 50 mana with spell "x" on a cooldown of {@code ticks}, and runs one tick. */
    public static Host withManaAndCooldown(int ticks) {
        Host host = Host.openWorld();
        ManaSystem.setMana(host.player, 50f);
        ManaSystem.setCooldown(host.player, "spell:x", ticks);
        host.tick();
        return host;
    }

    /** Makes the player sneak looking at {@code pitch} (down: a sneak-use swaps papers) and returns the main-hand stack. */
    public static ItemStack sneak(Host h, float pitch) {
        h.player.m_20260_(true);
        h.player.m_146926_(pitch);
        return h.player.m_21120_(InteractionHand.MAIN_HAND);
    }

    /** The last message the player got. */
    public static String last(Host h) {
        return h.player.messages.get(h.player.messages.size() - 1);
    }

    /** The chat lines the player got, without their "[chat] " prefix. */
    public static List<String> chat(Host h) {
        return h.player.messages.stream().filter(m -> m.startsWith("[chat] ")).map(m -> m.substring(7)).toList();
    }

    /** Clicks the button whose label the open screen draws. */
    public static void click(Host h, String label) {
        GuiGraphics.Text t = h.mc.renderScreen().strings.stream().filter(s -> s.text().equals(label)).findFirst().orElseThrow();
        h.mc.f_91080_.m_6375_(t.x() + 2, t.y() + 2, 0);
    }
}
