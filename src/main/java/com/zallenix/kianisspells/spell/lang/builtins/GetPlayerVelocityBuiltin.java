/*
 * Returns the caster's current motion vector, the same one AddVelocityBuiltin adds to. Takes no
 * arguments and costs a flat 0.002.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

public class GetPlayerVelocityBuiltin extends BuiltinFunction {

    @Override public String name() { return "get_player_velocity"; }

    @Override public float manaCost() { return 0.002f; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (!args.isEmpty())
            throw new RuntimeException("get_player_velocity expects 0 arguments");
        return ctx.player.m_20184_();
    }
}
