package com.zallenix.kianisspells;

import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.network.SaveSpellPacket;

import host.Host;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** Test helper: a fresh world on the booted mod, and a spell written into a book and cast as a player does. */
public final class Worlds {
    private Worlds() {}

    /** Opens a fresh world with a spell book in the main hand holding {@code code} in slot 0. */
    public static Host withBook(String code) {
        Host host = Host.openWorld();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KianisSpells.SPELL_BOOK.get()));
        KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket("Test", code, InteractionHand.MAIN_HAND, true, 0));
        return host;
    }

    /** Uses the held book, then ticks until the cast ends (at most {@code maxTicks}); returns the ticks run. */
    public static int cast(Host host, int maxTicks) {
        host.useItem(InteractionHand.MAIN_HAND);
        int ticks = 0;
        while (ManaSystem.isCasting(host.player) && ticks < maxTicks) {
            host.tick();
            ticks++;
        }
        return ticks;
    }
}
