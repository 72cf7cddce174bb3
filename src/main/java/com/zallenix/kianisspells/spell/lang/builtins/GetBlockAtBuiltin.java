/*
 * Builtin of the ARCANA type that returns, as a string, the registry id of the block at a
 * position. It turns the vector argument into a BlockPos and checks that the position can be read.
 * If it cannot, it returns "minecraft:unknown" instead of reading the block state.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class GetBlockAtBuiltin extends BuiltinFunction {

    @Override public String name() { return "get_block_at"; }

    /**
     * Ten times the cost of the flat 0.002 player queries.
     */
    @Override public float manaCost() { return 0.10f; }

    @Override
    public MagicType spellType() {
        return MagicType.ARCANA;
    }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1)
            throw new RuntimeException("get_block_at expects 1 argument (pos)");
        Vec3 v = Values.vec(args.get(0));
        BlockPos pos = BlockPos.m_274561_(v.f_82479_, v.f_82480_, v.f_82481_);
        // Unloaded chunks are not queried.
        if (!ctx.level.m_46805_(pos)) return "minecraft:unknown";
        BlockState state = ctx.level.m_8055_(pos);
        // The returned string has the form namespace:path.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        return id.toString();
    }
}
