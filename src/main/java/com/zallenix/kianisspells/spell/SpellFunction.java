package com.zallenix.kianisspells.spell;

import java.util.List;

/** A function callable from a spell script. */
public interface SpellFunction {
    String name();
    int argCount();
    /**
     * ctx carries the caster, level and variables of the spell that made the call.
     */
    Object execute(List<Object> args, SpellContext ctx);
}
