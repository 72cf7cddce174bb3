/*
 * Builtin cos takes exactly one numeric argument in radians and returns its cosine as a float,
 * with the inherited base mana cost and magic type.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

public class CosBuiltin extends BuiltinFunction {
    @Override public String name() { return "cos"; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("cos expects 1 argument (radians)");
        return (float) Math.cos(Values.num(args.get(0)));
    }
}
