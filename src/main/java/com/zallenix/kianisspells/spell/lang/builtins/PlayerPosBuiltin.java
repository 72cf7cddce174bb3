/*
 * Builtin player_pos ignores its arguments and returns the player's m_146892_ position vector at
 * the base mana cost.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;

public class PlayerPosBuiltin extends BuiltinFunction {
    @Override public String name() { return "player_pos"; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        return ctx.player.m_146892_();
    }
}
