package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/**
 * teleport(pos) — teleport the caster to `pos`.
 *
 *   - Cost: 1.5 mana per block. A 50-block jump ≈ 75 mana. No free range band.
 *   - Aborts immediately if the target position is in an unloaded chunk.
 *   - Uses ENDER spell type.
 */
public class TeleportBuiltin extends BuiltinFunction {
    private static final float MANA_PER_BLOCK = 1.5F;

    @Override public String name() { return "teleport"; }

    @Override
    public float manaCost(List<Object> args, SpellContext ctx) {
        // Without arguments the cost is 0, although call rejects that case anyway.
        if (args.isEmpty()) return 0;
        Vec3 target = Values.vec(args.get(0));
        double dist = ctx.player.m_20182_().m_82554_(target);
        // The cost is linear in the straight-line distance from the caster's current position. For
        // example, 50 blocks gives 75 mana and 10 blocks gives 15.
        return (float) (dist * MANA_PER_BLOCK);
    }

    @Override public MagicType spellType() { return MagicType.ENDER; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (args.size() != 1) throw new RuntimeException("teleport expects 1 argument (pos)");
        Vec3 target = Values.vec(args.get(0));

        // Chunk-loaded guard — setting position into an unloaded chunk is unsafe.
        BlockPos bp = BlockPos.m_274561_(target.f_82479_, target.f_82480_, target.f_82481_);
        // This check runs before the player is moved, so a rejected target leaves the caster where
        // they were.
        if (!ctx.level.m_46805_(bp)) {
            ctx.player.m_5661_(Component.m_237113_("§c[spell] target chunk not loaded"), true);
            return null;
        }

        // Measured before the move, so the message shows the distance actually travelled, using
        // the same formula as manaCost.
        double dist = ctx.player.m_20182_().m_82554_(target);
        float cost = (float)(dist * MANA_PER_BLOCK);
        ctx.player.m_6021_(target.f_82479_, target.f_82480_, target.f_82481_);
        ctx.player.m_183634_();
        ctx.player.m_5661_(
            Component.m_237113_(String.format("§b[spell] teleported %.1f blocks (§7%.1f mana§b)", dist, cost)),
            true);
        return null;
    }
}
