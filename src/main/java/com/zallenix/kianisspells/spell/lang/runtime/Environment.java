package com.zallenix.kianisspells.spell.lang.runtime;

import java.util.HashMap;
import java.util.Map;

/** A variable scope: globals have no parent, each function call gets one whose parent is the globals. */
public class Environment {
    private final Map<String, Object> values = new HashMap<>();
    private final Environment parent;

    public Environment() { this(null); }

    public Environment(Environment parent) { this.parent = parent; }

    /** Declares in this scope; a declaration that runs again (in a loop) simply overwrites. */
    public void define(String name, Object value) { values.put(name, value); }

    public boolean has(String name) {
        return values.containsKey(name) || (parent != null && parent.has(name));
    }

    public Object get(String name) {
        if (values.containsKey(name)) return values.get(name);
        if (parent != null) return parent.get(name);
        throw new RuntimeException("Undefined variable: " + name);
    }

    /** Assigns in the nearest scope that holds the name. */
    public void set(String name, Object value) {
        if (values.containsKey(name)) values.put(name, value);
        else if (parent != null) parent.set(name, value);
        else throw new RuntimeException("Undefined variable: " + name);
    }
}
