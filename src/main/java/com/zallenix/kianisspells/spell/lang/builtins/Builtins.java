/*
 * Name-keyed registry of builtins; register replaces any earlier entry with the same name.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import java.util.HashMap;
import java.util.Map;

public class Builtins {
    public static final Map<String, BuiltinFunction> ALL = new HashMap<>();

    public static void register(BuiltinFunction f) { ALL.put(f.name(), f); }
}
