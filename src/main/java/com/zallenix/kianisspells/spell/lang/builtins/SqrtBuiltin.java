/*
 * Square-root builtin: any argument count other than one throws, and so does a negative input;
 * otherwise Math.sqrt of the float comes back narrowed to float, so sqrt(9) gives 3.0.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

public class SqrtBuiltin extends BuiltinFunction {
    @Override public String name() { return "sqrt"; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("sqrt expects 1 argument");
        float v = Values.num(args.get(0));
        if (v < 0) throw new RuntimeException("sqrt of a negative number: " + v);
        return (float) Math.sqrt(v);
    }
}
