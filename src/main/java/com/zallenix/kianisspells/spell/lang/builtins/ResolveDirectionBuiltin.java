package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * resolve_direction(from, to) → vector3d: the unit direction from one point to another,
 * or the player's look direction when the two points coincide.
 */
public class ResolveDirectionBuiltin extends BuiltinFunction {
    @Override public String name() { return "resolve_direction"; }

    @Override public Object call(List<Object> args, SpellContext ctx) {
        // Only the first two arguments are read, and both must convert through Values.vec.
        Vec3 from = asVec(args.get(0));
        Vec3 to = asVec(args.get(1));
        Vec3 d = to.m_82546_(from);
        // A near-zero difference gives no usable direction, so the player's view vector is
        // normalized and returned instead.
        if (d.m_82556_() < 1.0e-6) return ctx.player.m_20252_(1f).m_82541_();
        return d.m_82541_();
    }

    private Vec3 asVec(Object o) { return Values.vec(o); }
}
