package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.SuspendException;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * sleep(seconds) — pauses the spell for a while by throwing a {@link SuspendException}
 * carrying the wait in ticks. Waits longer than {@link #MAX_SECONDS} are capped.
 */
public class SleepBuiltin extends BuiltinFunction {
    private static final float MAX_SECONDS = 60f;

    @Override public String name() { return "sleep"; }
    /** Flat cost; ARCANA spells pay a tenth of it. */
    @Override public float manaCost(List<Object> args, SpellContext ctx) {
        return ctx.spellType == MagicType.ARCANA ? 0.01f : 0.1f;
    }

    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("sleep expects 1 argument (seconds)");
        float seconds = Values.num(args.get(0));
        if (seconds <= 0f) return null; // nothing to wait for
        if (seconds > MAX_SECONDS) {
            // The cap is announced in the action bar, then the spell still suspends for the full
            // capped wait.
            ctx.player.m_5661_(Component.m_237113_("§e[spell] sleep capped at " + (int) MAX_SECONDS + "s"), true);
            seconds = MAX_SECONDS;
        }
        // Seconds become ticks at 20 per second and are rounded. For example, 1.5 s gives 30
        // ticks, the 60 s cap gives 1200, and 0.02 s rounds to 0.
        throw new SuspendException(Math.round(seconds * 20f));
    }
}
