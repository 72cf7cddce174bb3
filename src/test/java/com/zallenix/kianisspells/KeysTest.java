package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.client.KeyBindings;
import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.network.SaveSpellPacket;

import host.Host;
import net.minecraft.client.Options;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 14: the cycle and cast keys, and the movement keys read by player_keyboard(). */
class KeysTest {
    private static Host flimsyWith(String code0, String code1) {
        Host host = Host.openWorld();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KianisSpells.FLIMSY_SPELL_BOOK.get()));
        KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket("One", code0, InteractionHand.MAIN_HAND, true, 0));
        KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket("Two", code1, InteractionHand.MAIN_HAND, true, 1));
        return host;
    }

    private static String last(Host host) {
        return host.player.messages.get(host.player.messages.size() - 1);
    }

    @Test
    void cycleKeyMovesAndWrapsTheSelectionAndCastKeyCastsIt() {
        Host host = flimsyWith("print(\"one\")", "print(\"two\")");
        ItemStack book = host.player.m_21205_();
        KeyBindings.CYCLE_SPELL.press();
        KeyBindings.CYCLE_SPELL.release();
        host.tick();
        assertEquals(1, SpellData.getSelected(book));
        assertEquals("[actionbar] §b[spell] slot 2/2 — §fTwo", last(host));
        KeyBindings.CAST_SPELL.press();
        KeyBindings.CAST_SPELL.release();
        host.tick();
        assertEquals("[chat] §e[spell] two", last(host));

        KeyBindings.CYCLE_SPELL.press();             // two presses before one tick: both count
        KeyBindings.CYCLE_SPELL.press();
        KeyBindings.CYCLE_SPELL.release();
        host.tick();
        assertEquals(1, SpellData.getSelected(book));
        host.tick();                                 // no press left over
        KeyBindings.CYCLE_SPELL.press();
        KeyBindings.CYCLE_SPELL.release();
        host.tick();
        assertEquals(0, SpellData.getSelected(book));
        assertEquals("[actionbar] §b[spell] slot 1/2 — §fOne", last(host));
        KeyBindings.CAST_SPELL.press();
        KeyBindings.CAST_SPELL.release();
        host.tick();
        assertEquals("[chat] §e[spell] one", last(host));
    }

    @Test
    void heldMovementKeysReachARunningSpellAndLogoutDropsThem() {
        Host host = flimsyWith("print(player_keyboard())\nsleep(0.1)\nprint(player_keyboard())",
                "print(player_keyboard())");
        Options keys = host.mc.f_91066_;
        host.tick();
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals("[chat] §e[spell] (0.000, 0.000, 0.000)", last(host));
        keys.f_92085_.press();                       // forward: x
        keys.f_92089_.press();                       // jump: y
        keys.f_92086_.press();                       // left: z
        host.tick();
        host.tick();
        assertEquals("[chat] §e[spell] (1.000, 1.000, -1.000)", last(host));

        host.logout();
        SpellData.setSelected(host.player.m_21205_(), 1);
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals("[chat] §e[spell] (0.000, 0.000, 0.000)", last(host));
        keys.f_92085_.release();
        keys.f_92089_.release();
        keys.f_92086_.release();
    }
}
