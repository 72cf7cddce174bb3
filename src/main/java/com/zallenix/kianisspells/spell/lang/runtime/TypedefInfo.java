package com.zallenix.kianisspells.spell.lang.runtime;

import com.zallenix.kianisspells.spell.lang.ast.TypedefField;

import java.util.List;

/** Name and declared fields of a user-defined type. */
public record TypedefInfo(String name, List<TypedefField> fields) {
    public TypedefField fieldNamed(String n) {
        for (TypedefField f : fields) if (f.name().equals(n)) return f;
        return null;
    }
}
