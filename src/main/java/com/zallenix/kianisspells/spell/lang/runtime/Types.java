/*
 * Global registry of built-in spell types keyed by their own name; registering the same name again
 * replaces the earlier entry.
 */
package com.zallenix.kianisspells.spell.lang.runtime;

import java.util.HashMap;
import java.util.Map;

public class Types {
    public static final Map<String, SpellType> ALL = new HashMap<>();
    public static void register(SpellType t) { ALL.put(t.name(), t); }
    public static SpellType get(String name) { return ALL.get(name); }
}
