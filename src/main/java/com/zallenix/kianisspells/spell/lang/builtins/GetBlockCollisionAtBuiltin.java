/*
 * Builtin get_block_collision_at takes one vector, turns it into a block position with
 * BlockPos.m_274561_, and returns 1.0 if that block's collision shape is non-empty, else 0.0; it
 * costs 0.01 mana.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class GetBlockCollisionAtBuiltin extends BuiltinFunction {
    @Override public String name() { return "get_block_collision_at"; }
    @Override public float manaCost() { return 0.01f; }
    @Override public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("get_block_collision_at expects 1 argument (pos)");
        Vec3 v = Values.vec(args.get(0));
        BlockPos pos = BlockPos.m_274561_(v.f_82479_, v.f_82480_, v.f_82481_);
        // When the m_46805_ check fails for this position, the block state is never read and the
        // result is 0.0, the same as an empty shape.
        if (!ctx.level.m_46805_(pos)) return 0.0f;
        BlockState state = ctx.level.m_8055_(pos);
        boolean hasCollision = !state.m_60742_(ctx.level, pos, CollisionContext.m_82749_()).m_83281_();
        return hasCollision ? 1.0f : 0.0f;
    }
}
