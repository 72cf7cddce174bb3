/*
 * Builtin that replaces the caster's motion with a vector given as one vector argument or three
 * numbers. Cost scales with that vector's length at 0.15 per unit, with a floor. manaCost and call
 * share extractVector, so they accept the same argument forms.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class SetVelocityBuiltin extends BuiltinFunction {

    private static final float MANA_PER_UNIT = 0.15f;
    /**
     * A lower floor than AddVelocityBuiltin's 0.05, so stopping with (0, 0, 0) costs 0.02.
     */
    private static final float MIN_MANA = 0.02f;

    @Override public String name() { return "set_velocity"; }

    @Override
    public float manaCost(List<Object> args) {
        if (args.isEmpty()) return MIN_MANA;
        Vec3 v = extractVector(args);
        // Charged on the target vector, not on the change: setting (3, 0, 0) costs 0.45 whether
        // the player was still or already moving that fast.
        return Math.max(MIN_MANA, (float) (v.m_82553_() * MANA_PER_UNIT));
    }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        Vec3 v = extractVector(args);
        Player player = ctx.player;
        // No speed cap here, unlike AddVelocityBuiltin; the vector is used as given.
        player.m_20256_(v);
        // Mark the entity velocity-dirty so the new motion is sent to the client.
        player.f_19864_ = true;
        return null;
    }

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
        // manaCost avoids this throw for an empty list by returning the floor first; call does
        // not, so an empty call throws here.
        throw new RuntimeException("set_velocity expects (v) or (x, y, z)");
    }
}
