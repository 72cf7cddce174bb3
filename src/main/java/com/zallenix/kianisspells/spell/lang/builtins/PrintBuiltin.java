/*
 * Builtin print joins each argument's Values.str text with single spaces after a yellow "[spell]"
 * prefix and sends the line to the casting player through m_5661_, returning null; with no
 * arguments only the prefix is sent.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.network.chat.Component;

public class PrintBuiltin extends BuiltinFunction {
    @Override public String name() { return "print"; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        StringBuilder sb = new StringBuilder("§e[spell] ");
        for (int i = 0; i < args.size(); i++) {
            if (i > 0) sb.append(' ');
            sb.append(Values.str(args.get(i)));
        }
        ctx.player.m_5661_(Component.m_237113_(sb.toString()), false);
        return null;
    }
}
