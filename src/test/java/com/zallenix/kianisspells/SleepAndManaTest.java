/*
 * Exercises spells that pause with sleep and resume on later server ticks, and the per-tick mana
 * regen, cooldown countdown, stuck-lock timeout and client sync. The sleeping() helper casts a
 * print, sleep, print spell from a fresh book. The tests then drive the world tick by tick and
 * check the casting lock, cooldown and chat.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.client.ClientManaState;
import com.zallenix.kianisspells.mana.ManaSystem;

import host.Host;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 11: sleeping spells resume on server ticks; mana, cooldowns and the lock tick and sync. */
class SleepAndManaTest {
    /** A world whose player has just cast a spell that prints, sleeps 0.25 s, then prints again. */
    private static Host sleeping() {
        Host host = Worlds.withBook("print(\"before\")\nsleep(0.25)\nprint(\"after\")\n");
        host.useItem(InteractionHand.MAIN_HAND);
        return host;
    }

    @Test
    void sleepingSpellResumesAfterItsPauseThenReleasesLockAndSetsCooldown() {
        Host host = sleeping();
        assertTrue(host.player.messages.contains("[chat] §e[spell] before"));
        for (int t = 0; t < 4; t++) host.tick();   // 0.25 s = 5 ticks: not yet
        assertFalse(host.player.messages.contains("[chat] §e[spell] after"));
        assertTrue(ManaSystem.isCasting(host.player));
        host.useItem(InteractionHand.MAIN_HAND);   // the lock holds while it sleeps
        assertTrue(host.player.messages.contains("[actionbar] §c[spell] already casting"));
        host.tick();
        assertEquals("[chat] §e[spell] after", Worlds.last(host));
        assertFalse(ManaSystem.isCasting(host.player));
        // The cooldown appears once the resumed spell finishes on the fifth tick.
        assertTrue(ManaSystem.getCooldown(host.player, "spell:Test") > 0);
        // "after" appears exactly once, so the refused use during the pause did not start a second
        // run.
        assertEquals(1, host.player.messages.stream().filter(m -> m.endsWith("after")).count());
    }

    @Test
    void sleepingSpellIsDroppedWhenTheCasterLeavesOrTheServerStops() {
        Host host = sleeping();
        // Logging out mid-pause drops the spell: ten ticks, twice the five-tick pause, print
        // nothing, release the lock and leave no cooldown.
        host.logout();
        for (int t = 0; t < 10; t++) host.tick();
        assertFalse(host.player.messages.contains("[chat] §e[spell] after"));
        assertFalse(ManaSystem.isCasting(host.player));
        assertEquals(0, ManaSystem.getCooldown(host.player, "spell:Test"));

        Host stopped = sleeping();
        stopped.stopServer();
        assertFalse(ManaSystem.isCasting(stopped.player));
    }

    @Test
    void manaRegensCooldownCountsDownStuckCastTimesOutAndClientFollows() {
        Host host = Worlds.withManaAndCooldown(3);
        // Setup set 50 mana and ran one tick, so 50.05 is a single tick of regen at 0.05.
        assertEquals(50.05f, ManaSystem.getMana(host.player), 1e-4);
        assertEquals(ManaSystem.getMana(host.player), ClientManaState.mana);
        // The cooldown of 3 has already ticked to 2 during that setup tick, and the client copy
        // holds the same 2.
        assertEquals(2, ClientManaState.cooldowns.m_128451_("spell:x"));
        host.tick();
        host.tick();                                 // 3, 2, 1, gone
        assertEquals(0, ManaSystem.getCooldown(host.player, "spell:x"));
        assertEquals(0, ClientManaState.getMaxCooldown());

        ManaSystem.setMana(host.player, 99.99f);     // regen stops at the cap
        host.tick();
        assertEquals(100f, ClientManaState.mana);

        ManaSystem.setCasting(host.player, true);    // a lock no spell will release
        // For 600 ticks the stuck lock stays; on the 601st tick it is cleared with a timed-out
        // message.
        for (int t = 0; t < 600; t++) host.tick();
        assertTrue(ManaSystem.isCasting(host.player));
        host.tick();
        assertFalse(ManaSystem.isCasting(host.player));
        assertTrue(host.player.messages.contains("[actionbar] §e[spell] cast timed out — flag cleared"));
    }
}
