/*
 * Sine builtin: exactly one argument, read as radians through Values.num; any other count throws,
 * and the double result is narrowed to float.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

public class SinBuiltin extends BuiltinFunction {
    @Override public String name() { return "sin"; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("sin expects 1 argument (radians)");
        return (float) Math.sin(Values.num(args.get(0)));
    }
}
