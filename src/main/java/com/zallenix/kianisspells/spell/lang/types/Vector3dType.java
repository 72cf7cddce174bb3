/*
 * Builds a vector3d either by passing one existing vector through or from three parts coerced to
 * numbers; any other count or shape of parts throws.
 */
package com.zallenix.kianisspells.spell.lang.types;

import com.zallenix.kianisspells.spell.lang.runtime.SpellType;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public class Vector3dType implements SpellType {
    @Override public String name() { return "vector3d"; }

    @Override
    public Object construct(List<Object> parts) {
        // A single part that is not a vector, such as one num, falls through to the error.
        if (parts.size() == 1 && parts.get(0) instanceof Vec3 v) return v;
        if (parts.size() == 3) return new Vec3(Values.num(parts.get(0)), Values.num(parts.get(1)), Values.num(parts.get(2)));
        throw new RuntimeException("vector3d expects 1 vector3d or 3 numbers");
    }
}
