/*
 * Builtin that asks the caster's client to remove one overlay text by id, or all of them when
 * called with no argument. It does this by sending a ClearTextPacket on KianisSpells.CHANNEL to
 * that player's connection.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.network.ClearTextPacket;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public class ClearTextBuiltin extends BuiltinFunction {

    @Override public String name() { return "clear_text"; }

    /**
     * Flat cost, whatever the arguments.
     */
    @Override public float manaCost() { return 0.002f; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() > 1)
            throw new RuntimeException("clear_text expects 0 or 1 argument");
        // An empty id clears every overlay text.
        String id = args.isEmpty() ? "" : Values.str(args.get(0));
        // Only a ServerPlayer has a connection to send on. Otherwise the call validates its
        // arguments, sends nothing and still returns null.
        if (ctx.player instanceof ServerPlayer sp) {
            KianisSpells.CHANNEL.sendTo(new ClearTextPacket(id),
                    sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
        return null;
    }
}
