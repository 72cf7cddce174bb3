package com.zallenix.kianisspells.spell.lang.runtime;

import com.zallenix.kianisspells.spell.lang.ast.TypedefField;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/** Coercion and formatting helpers for the built-in runtime value kinds. */
public class Values {

    public static float num(Object o) {
        if (o instanceof Float f) return f;
        if (o instanceof Number n) return n.floatValue();
        if (o instanceof String s) {
            // An unparsable string becomes 0 rather than an error, so "abc" reads as 0.
            try { return Float.parseFloat(s); } catch (Exception e) { return 0f; }
        }
        if (o instanceof Vec3 v) return (float) v.m_82553_();
        // A null input also ends here.
        throw new RuntimeException("Not a number: " + o);
    }

    public static String str(Object o) {
        if (o == null) return "null";
        if (o instanceof UserTypeInstance inst) return inst.toString();
        if (o instanceof Vec3 v) return String.format("(%.3f, %.3f, %.3f)", v.f_82479_, v.f_82480_, v.f_82481_);
        // Whole floats drop the fraction, so 3.0 prints "3" and 2.5 prints "2.5"; infinities and
        // whole floats past the long range print as Java formats them ("Infinity", "1.0E20").
        if (o instanceof Float f) return (f == Math.floor(f) && Math.abs(f) < Long.MAX_VALUE) ? String.valueOf(f.longValue()) : String.valueOf(f);
        return String.valueOf(o);
    }

    public static boolean bool(Object o) {
        if (o instanceof Boolean b) return b;
        if (o instanceof Number n) return n.floatValue() != 0f;
        // Null counts as false, and any nonzero number counts as true. Strings and other kinds
        // throw.
        if (o == null) return false;
        throw new RuntimeException("Not a boolean: " + str(o));
    }

    /** Coerce a value to a Vec3. Accepts vector3d values and 3-field num typedefs. */
    public static Vec3 vec(Object o) {
        if (o instanceof Vec3 v) return v;
        // Only a typedef with exactly three fields, all typed "num", converts. Fields map to the
        // components in declared order.
        if (o instanceof UserTypeInstance inst && inst.info.fields().size() == 3) {
            List<TypedefField> fields = inst.info.fields();
            boolean allNum = true;
            for (TypedefField f : fields) if (!f.type().equals("num")) { allNum = false; break; }
            if (allNum) {
                return new Vec3(num(inst.values.get(fields.get(0).name())),
                               num(inst.values.get(fields.get(1).name())),
                               num(inst.values.get(fields.get(2).name())));
            }
        }
        throw new RuntimeException("expected vector3d, got " + str(o));
    }
}
