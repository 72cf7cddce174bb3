/*
 * Builtin get_orientation packs the player's two rotation values, read into yaw and pitch, into a
 * vector as x and y with z always 0; it takes no arguments and costs 0.05 mana.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public class GetOrientationBuiltin extends BuiltinFunction {
    @Override public String name() { return "get_orientation"; }
    @Override public float manaCost() { return 0.05f; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (!args.isEmpty()) throw new RuntimeException("get_orientation expects 0 arguments");
        float yaw = ctx.player.m_146908_();
        float pitch = ctx.player.m_146909_();
        return new Vec3(yaw, pitch, 0);
    }
}
