/*
 * Builtin get_raycast casts a ray from the player's m_146892_ point along the m_20252_ direction,
 * tests it against both blocks and entities, and returns the nearer hit point as a vector. It
 * takes an optional range, costs 0.1 mana, and returns the zero vector when nothing is hit.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.SpellRaycastUtil;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class GetRaycastBuiltin extends BuiltinFunction {
    private static final double DEFAULT_RANGE = 64.0;

    @Override public String name() { return "get_raycast"; }
    @Override public float manaCost() { return 0.1f; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() > 1)
            throw new RuntimeException("get_raycast expects 0 or 1 argument (range)");

        double range = args.isEmpty() ? DEFAULT_RANGE : Values.num(args.get(0));
        // Range is clamped to 0.1..256, so get_raycast(1000) traces 256 units and a negative range
        // traces 0.1.
        range = Math.max(0.1, Math.min(256.0, range));

        Vec3 start = ctx.player.m_146892_();
        Vec3 look = ctx.player.m_20252_(1.0f);
        Vec3 end = start.m_82549_(look.m_82490_(range));

        BlockHitResult blockHit = ctx.level.m_45547_(new ClipContext(
                start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, ctx.player));
        EntityHitResult entityHit = SpellRaycastUtil.getFirstEntityHitResult(
                ctx.player, ctx.level, range);

        // A miss becomes Double.MAX_VALUE, so any real hit compares as nearer than it.
        double blockDist = blockHit.m_6662_() != HitResult.Type.MISS
                ? start.m_82557_(blockHit.m_82450_()) : Double.MAX_VALUE;
        double entityDist = entityHit != null
                ? start.m_82557_(entityHit.m_82450_()) : Double.MAX_VALUE;

        if (blockDist == Double.MAX_VALUE && entityDist == Double.MAX_VALUE)
            return Vec3.f_82478_; // 0,0,0
        // On equal distance the block hit wins; entityHit is only dereferenced when its distance
        // is below MAX_VALUE, which means it is non-null.
        return blockDist <= entityDist ? blockHit.m_82450_() : entityHit.m_82450_();
    }
}
