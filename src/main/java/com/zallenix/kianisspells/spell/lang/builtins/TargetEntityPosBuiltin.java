package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.SpellRaycastUtil;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** target_entity_pos() — <x,y,z> centre of the entity the player is looking at. Returns <0,0,0> if none. */
public class TargetEntityPosBuiltin extends BuiltinFunction {
    @Override public String name() { return "target_entity_pos"; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        // Looks for entities only within 64 blocks of the player.
        Entity e = SpellRaycastUtil.getFirstEntityInView(ctx.player, ctx.level, 64.0);
        // <0,0,0> is also a valid position, so callers cannot tell "no entity" apart from an
        // entity at the origin.
        return e == null ? Vec3.f_82478_ : e.m_20191_().m_82399_();
    }
}
