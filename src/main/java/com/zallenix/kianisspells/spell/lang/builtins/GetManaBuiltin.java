/*
 * Builtin get_mana takes no arguments, costs no mana, and returns the casting player's current
 * mana as reported by ManaSystem.getMana.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

public class GetManaBuiltin extends BuiltinFunction {
    @Override public String name() { return "get_mana"; }
    @Override public float manaCost() { return 0.0f; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (!args.isEmpty()) throw new RuntimeException("get_mana expects 0 arguments");
        return ManaSystem.getMana(ctx.player);
    }
}
