/*
 * Builds a num from exactly one value through Values.num coercion.
 */
package com.zallenix.kianisspells.spell.lang.types;

import com.zallenix.kianisspells.spell.lang.runtime.SpellType;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

public class NumType implements SpellType {
    @Override public String name() { return "num"; }

    @Override
    public Object construct(List<Object> parts) {
        if (parts.size() != 1) throw new RuntimeException("num expects 1 value, got " + parts.size());
        // Strings are parsed, so "2.5" gives 2.5 and an unparsable string gives 0.
        return Values.num(parts.get(0));
    }
}
