package com.zallenix.kianisspells.spell.lang.runtime;

import java.util.List;

/** A built-in type (vector3d, …) that variable declarations construct from values. */
public interface SpellType {
    String name();
    Object construct(List<Object> args);
}
