/*
 * Holds the field values of one value of a user-defined type, keyed by field name next to that
 * type's info. Printing, equality and hashing each walk the declared fields in order, so map
 * entries under undeclared names never affect them.
 */
package com.zallenix.kianisspells.spell.lang.runtime;

import com.zallenix.kianisspells.spell.lang.ast.TypedefField;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Runtime representation of a value of a user-defined type. */
public class UserTypeInstance {
    public final TypedefInfo info;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public UserTypeInstance(TypedefInfo info) { this.info = info; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(info.name()).append("(");
        boolean first = true;
        for (TypedefField f : info.fields()) {
            if (!first) sb.append(", ");
            first = false;
            // An absent field reads as null and prints as "null", as in Point(x=1, y=null).
            sb.append(f.name()).append("=").append(Values.str(values.get(f.name())));
        }
        return sb.append(")").toString();
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof UserTypeInstance other)) return false;
        // Types match by name alone, and only this instance's declared fields are compared.
        if (!info.name().equals(other.info.name())) return false;
        for (TypedefField f : info.fields()) {
            if (!Objects.equals(values.get(f.name()), other.values.get(f.name()))) return false;
        }
        return true;
    }

    /** Hashes what equals compares: the type name and the declared fields. */
    @Override public int hashCode() {
        int h = info.name().hashCode();
        for (TypedefField f : info.fields()) h = 31 * h + Objects.hashCode(values.get(f.name()));
        return h;
    }
}
