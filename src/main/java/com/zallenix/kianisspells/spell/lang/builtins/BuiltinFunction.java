package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

/**
 * Each cost and type overload delegates to the one with fewer parameters. A subclass overrides
 * only the most specific overload it needs.
 */
public abstract class BuiltinFunction {
    public abstract String name();

    /**
     * @param args evaluated argument values
     * @param ctx  spell execution context
     * @return return value as a boxed java object (or null for void)
     */
    public abstract Object call(List<Object> args, SpellContext ctx);

    /** Base mana cost for this invocation. */
    public float manaCost() { return 0.002f; }

    /** Mana cost for this invocation, given the actual args (optional override). */
    public float manaCost(List<Object> args) { return manaCost(); }

    /**
     * Mana cost for this invocation, given the args and the spell being executed.
     * Lets a builtin discount itself for certain spell types. Defaults to the
     * arg-only overload.
     */
    public float manaCost(List<Object> args, SpellContext ctx) {
        return manaCost(args);
    }

    /** The magic type of this builtin. Defaults to BASIC. */
    public MagicType spellType() {
        return MagicType.BASIC;
    }

    /**
     * The magic type of this particular call, given its args.
     * Defaults to {@link #spellType()}.
     */
    public MagicType spellType(List<Object> args) { return spellType(); }
}
