package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.ExitException;

import java.util.List;

/** stop() — ends the spell by throwing an {@link ExitException}. Free. */
public class StopBuiltin extends BuiltinFunction {
    @Override public String name() { return "stop"; }
    /**
     * Arguments are never checked, so stop accepts any count. The ExitException unwinds the
     * running spell.
     */
    @Override public Object call(List<Object> args, SpellContext ctx) { throw new ExitException(); }
    @Override public float manaCost() { return 0f; }
}
