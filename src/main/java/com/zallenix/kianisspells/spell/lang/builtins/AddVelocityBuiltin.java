/*
 * Spell builtin of the ENDER type that adds a vector to the caster's motion. It caps the resulting
 * speed at the length of that vector. The vector is one vector argument or three numbers. manaCost
 * and call both go through extractVector, so the price scales with the length of the push.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AddVelocityBuiltin extends BuiltinFunction {

    /**
     * A push of length 2 costs 2 × 0.15 = 0.3 mana.
     */
    private static final float MANA_PER_UNIT = 0.15f;
    /**
     * Floor on the cost, so even a zero vector costs 0.05.
     */
    private static final float MIN_MANA = 0.05f;

    @Override public String name() { return "add_velocity"; }

    @Override public MagicType spellType() {
        return MagicType.ENDER;
    }

    @Override
    public float manaCost(List<Object> args) {
        // Returns the floor instead of letting extractVector throw on an empty list.
        if (args.isEmpty()) return MIN_MANA;
        Vec3 v = extractVector(args);
        return Math.max(MIN_MANA, (float) (v.m_82553_() * MANA_PER_UNIT));
    }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        var add = extractVector(args);
        Player player = ctx.player;
        var current = player.m_20184_();
        var result = current.m_82549_(add);

        // The resulting speed never exceeds the length of the added vector.
        double maxSpeed = add.m_82553_();
        // Compares squared lengths to avoid a square root. The 1e-6 guard skips rescaling for a
        // near-zero push. Example: motion (1,0,0) plus push (1,0,0) is (2,0,0), which is longer
        // than 1, so it is rescaled to (1,0,0). Motion (-1,0,0) plus the same push is (0,0,0) and
        // is kept.
        if (maxSpeed > 1.0e-6 && result.m_82556_() > maxSpeed * maxSpeed) {
            result = result.m_82541_().m_82490_(maxSpeed);
        }

        player.m_20256_(result);
        // Mark the velocity dirty so it is sent to the client.
        player.f_19864_ = true;
        return null;
    }

    /**
     * Any argument count other than 1 or 3 throws a RuntimeException.
     */
    private static Vec3 extractVector(List<Object> args) {
        if (args.size() == 1) {
            return Values.vec(args.get(0));
        }
        if (args.size() == 3) {
            return new Vec3(
                    Values.num(args.get(0)),
                    Values.num(args.get(1)),
                    Values.num(args.get(2)));
        }
        throw new RuntimeException("add_velocity expects (v) or (x, y, z)");
    }
}
