/*
 * Builds a str from exactly one value through Values.str formatting.
 */
package com.zallenix.kianisspells.spell.lang.types;

import com.zallenix.kianisspells.spell.lang.runtime.SpellType;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

public class StrType implements SpellType {
    @Override public String name() { return "str"; }

    @Override
    public Object construct(List<Object> parts) {
        if (parts.size() != 1) throw new RuntimeException("str expects 1 value, got " + parts.size());
        // Whole floats lose their fraction, so 3.0 becomes "3", and null becomes "null".
        return Values.str(parts.get(0));
    }
}
