/*
 * Builtin of the ARCANA type that checks and normalises its arguments. It then sends a
 * DrawTextPacket so the caster's client shows text at a screen-fraction position for a number of
 * ticks. Color defaults to 0xFFFFFF and duration to three seconds.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.network.DrawTextPacket;
import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public class DrawTextBuiltin extends BuiltinFunction {

    @Override public String name() { return "draw_text"; }

    @Override public float manaCost() { return 0.002f; }

    @Override
    public MagicType spellType() {
        return MagicType.ARCANA;
    }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        // Four arguments are required and two are optional. Passing seconds requires passing a
        // color before it.
        if (args.size() < 4 || args.size() > 6)
            throw new RuntimeException("draw_text expects (id, text, x, y[, color[, seconds]])");

        String id = Values.str(args.get(0));
        String text = Values.str(args.get(1));
        float x = Values.num(args.get(2));
        float y = Values.num(args.get(3));
        // The number is cast to int, truncating toward zero, so 255.9 becomes 255.
        int color = args.size() >= 5 ? (int) Values.num(args.get(4)) : 0xFFFFFF;
        float seconds = args.size() >= 6 ? Values.num(args.get(5)) : 3.0f;
        // Seconds become ticks at 20 per second, rounded, with a floor of 1: 3 s gives 60, 0.01 s
        // gives 1, and any negative duration also gives 1.
        int ticks = Math.max(1, Math.round(seconds * 20f));

        // Screen position is given as a fraction in [0, 1].
        if (x < 0f) x = 0f; if (x > 1f) x = 1f;
        // Clamped like x, so 1.5 is sent as 1.0 and -0.2 as 0.0.
        if (y < 0f) y = 0f; if (y > 1f) y = 1f;

        // Outside a ServerPlayer the arguments are still checked, but nothing is shown.
        if (ctx.player instanceof ServerPlayer sp) {
            KianisSpells.CHANNEL.sendTo(new DrawTextPacket(id, text, x, y, color, ticks),
                    sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
        return null;
    }
}
