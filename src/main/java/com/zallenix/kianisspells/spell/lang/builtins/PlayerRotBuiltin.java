/*
 * Returns the caster's two rotation angles packed into a Vec3 so spells can handle them like other
 * vectors. Takes no arguments and costs a flat 0.002.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public class PlayerRotBuiltin extends BuiltinFunction {

    @Override public String name() { return "player_rot"; }

    @Override public float manaCost() { return 0.002f; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (!args.isEmpty())
            throw new RuntimeException("player_rot expects 0 arguments");
        // Returned as Vec3(yaw, pitch, 0).
        return new Vec3(
                ctx.player.m_146908_(), ctx.player.m_146909_(), 0.0);
    }
}
