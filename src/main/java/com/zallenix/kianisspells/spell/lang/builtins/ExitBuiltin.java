/*
 * Builtin exit ignores its arguments, costs no mana and never returns normally: every call throws
 * ExitException to unwind the running spell.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.ExitException;

import java.util.List;

public class ExitBuiltin extends BuiltinFunction {
    @Override public String name() { return "exit"; }
    @Override public Object call(List<Object> args, SpellContext ctx) { throw new ExitException(); }
    @Override public float manaCost() { return 0; }
}
