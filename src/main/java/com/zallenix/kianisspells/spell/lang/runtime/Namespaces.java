/*
 * Maps the four built-in namespace names to their shared Namespace constants; eval falls back to
 * it when a variable name is undefined.
 */
package com.zallenix.kianisspells.spell.lang.runtime;

import java.util.HashMap;
import java.util.Map;

public class Namespaces {
    private static final Map<String, Namespace> ALL = new HashMap<>();
    static {
        ALL.put("Entity", Namespace.ENTITY);
        ALL.put("Particle", Namespace.PARTICLE);
        ALL.put("Sound", Namespace.SOUND);
        ALL.put("Mobs", Namespace.MOBS);
    }
    public static Namespace get(String name) { return ALL.get(name); }
}
