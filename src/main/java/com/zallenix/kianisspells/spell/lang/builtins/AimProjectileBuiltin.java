package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * aim_projectile(from, to [, speed [, gravity]]) -> Vec3
 *
 * Returns the unit direction from {@code from} toward a point raised above
 * {@code to} by the estimated gravity drop over the flight, so a ballistic
 * shot compensates for gravity. The drop is found by a few fixed-point
 * refinement passes.
 */
public class AimProjectileBuiltin extends BuiltinFunction {
    private static final double DEFAULT_SPEED = 3.0;
    private static final double DEFAULT_GRAVITY = 0.05;
    /** Number of refinement passes on the drop estimate. */
    private static final int REFINEMENTS = 3;
    /** Cap on the estimated flight time. */
    private static final double MAX_FLIGHT_TIME = 200.0;

    @Override public String name() { return "aim_projectile"; }
    @Override public MagicType spellType() { return MagicType.EVOCATION; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        // Speed and gravity are optional and positional, so gravity cannot be given without speed.
        if (args.size() < 2 || args.size() > 4)
            throw new RuntimeException("aim_projectile expects (from, to), (from, to, speed), or (from, to, speed, gravity)");

        Vec3 from = asVec(args.get(0), "from");
        Vec3 to = asVec(args.get(1), "to");
        double speed = args.size() >= 3 ? Values.num(args.get(2)) : DEFAULT_SPEED;
        double gravity = args.size() >= 4 ? Values.num(args.get(3)) : DEFAULT_GRAVITY;

        // Speed divides the distance in the flight-time estimate, so it must be positive.
        if (speed <= 0) throw new RuntimeException("aim_projectile: speed must be > 0 (got " + speed + ")");
        if (gravity < 0) throw new RuntimeException("aim_projectile: gravity must be >= 0 (got " + gravity + ")");

        Vec3 straight = to.m_82546_(from);
        // A near-zero offset has no usable direction to normalise.
        if (straight.m_82556_() < 1e-8) {
            // Degenerate: caller is aiming at their own origin. Fall back to the player's look dir.
            return ctx.player.m_20252_(1.0f).m_82541_();
        }
        if (gravity == 0) {
            // No drop to compensate: straight line at `to` is already correct.
            return straight.m_82541_();
        }

        // Fixed-point iteration on the drop d(t) = 0.5 * g * t^2, where t = time to cover
        // the distance to the drop-adjusted aim point.
        double drop = 0.0;
        // Example: target 30 blocks away on level ground, speed 3, gravity 0.05. Pass 1 gives t=10
        // and drop 2.5. Pass 2 gives distance about 30.10 and drop about 2.52.
        for (int i = 0; i < REFINEMENTS; i++) {
            Vec3 aim = new Vec3(to.f_82479_, to.f_82480_ + drop, to.f_82481_);
            double dist = aim.m_82546_(from).m_82553_();
            // The cap bounds the drop at 0.5*g*200^2, which is 1000 blocks at the default gravity
            // of 0.05.
            double t = Math.min(dist / speed, MAX_FLIGHT_TIME);
            drop = 0.5 * gravity * t * t;
        }

        // The aim point is rebuilt from the final drop, because the loop's last aim used the drop
        // from the previous pass.
        Vec3 aim = new Vec3(to.f_82479_, to.f_82480_ + drop, to.f_82481_);
        return aim.m_82546_(from).m_82541_();
    }

    /**
     * Any conversion failure is rethrown with the argument name, so the message says which input
     * was wrong.
     */
    private static Vec3 asVec(Object o, String which) {
        try {
            return Values.vec(o);
        } catch (RuntimeException ex) {
            throw new RuntimeException("aim_projectile: '" + which + "' must be a vector3d");
        }
    }
}
