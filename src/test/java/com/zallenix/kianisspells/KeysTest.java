/*
 * Exercises the client keys handled by KeyInputHandler. The cycle key steps and wraps the flimsy
 * book's selection with an actionbar notice, and the cast key runs the selected slot. Held
 * movement keys reach a running spell through player_keyboard() until logout. tap presses and
 * releases a key before ticking, so the click is still counted at the tick.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.client.KeyBindings;
import com.zallenix.kianisspells.item.SpellData;

import host.Host;
import host.Launcher;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 14: the cycle and cast keys, and the movement keys read by player_keyboard(). */
class KeysTest {
    private static Host flimsyWith(String code0, String code1) {
        Host host = Launcher.holding(KianisSpells.FLIMSY_SPELL_BOOK);
        // Fills both of the flimsy book's slots so every cycle lands on a spell.
        Launcher.save("One", code0, 0);
        Launcher.save("Two", code1, 1);
        return host;
    }

    private static void tap(Host host, KeyMapping key) {
        key.press();
        key.release();
        host.tick();
    }

    /** Taps the cycle key, checks the selection and its notice, then taps the cast key and checks what it said. */
    private static void cycleThenCast(Host host, ItemStack book, int selected, String notice, String said) {
        tap(host, KeyBindings.CYCLE_SPELL);
        assertEquals(selected, SpellData.getSelected(book));
        assertEquals(notice, Worlds.last(host));
        tap(host, KeyBindings.CAST_SPELL);
        assertEquals(said, Worlds.last(host));
    }

    @Test
    void cycleKeyMovesAndWrapsTheSelectionAndCastKeyCastsIt() {
        Host host = flimsyWith("print(\"one\")", "print(\"two\")");
        ItemStack book = host.player.m_21205_();
        // From slot 0, one cycle reaches slot 1, shown as 2/2, and casting prints its output to
        // chat.
        cycleThenCast(host, book, 1, "[actionbar] §b[spell] slot 2/2 — §fTwo", "[chat] §e[spell] two");

        KeyBindings.CYCLE_SPELL.press();             // two presses before one tick: both count
        KeyBindings.CYCLE_SPELL.press();
        KeyBindings.CYCLE_SPELL.release();
        host.tick();
        // Two queued clicks from slot 1 go to 0 and wrap back to 1.
        assertEquals(1, SpellData.getSelected(book));
        host.tick();                                 // no press left over
        // One more cycle wraps from 1 to 0.
        cycleThenCast(host, book, 0, "[actionbar] §b[spell] slot 1/2 — §fOne", "[chat] §e[spell] one");
    }

    @Test
    void heldMovementKeysReachARunningSpellAndLogoutDropsThem() {
        Host host = flimsyWith("print(player_keyboard())\nsleep(0.1)\nprint(player_keyboard())",
                "print(player_keyboard())");
        Options keys = host.mc.f_91066_;
        host.tick();
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals("[chat] §e[spell] (0.000, 0.000, 0.000)", Worlds.last(host));
        keys.f_92085_.press();                       // forward: x
        keys.f_92089_.press();                       // jump: y
        keys.f_92086_.press();                       // left: z
        host.tick();
        // The two ticks let the axes reach the server and the sleeping spell resume: forward gives
        // x 1, jump gives y 1 and left gives z -1.
        host.tick();
        assertEquals("[chat] §e[spell] (1.000, 1.000, -1.000)", Worlds.last(host));

        host.logout();
        // After logout the stored axes are gone, so slot 1 prints zeros even though the keys are
        // still down.
        SpellData.setSelected(host.player.m_21205_(), 1);
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals("[chat] §e[spell] (0.000, 0.000, 0.000)", Worlds.last(host));
        // The key mappings are shared objects, so they are released here.
        keys.f_92085_.release();
        keys.f_92089_.release();
        keys.f_92086_.release();
    }
}
