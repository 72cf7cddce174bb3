/*
 * Builtin particle looks the type name up in a fixed table of vanilla particle options keyed by
 * strings such as "Particle.Flame", validates the position, and on a ServerLevel spawns particles
 * there. With two arguments it sends one small burst; with a velocity and optional count it sends
 * each particle separately so that vector becomes its motion. Mana cost depends on the magic type
 * of the running spell rather than on the arguments.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SculkChargeParticleOptions;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * particle(type, pos) -> null
 * particle(type, pos, velocity) -> null
 * particle(type, pos, velocity, count) -> null
 *
 * Spawns vanilla Minecraft particles server-side, which are sent to nearby
 * clients.
 */
public class ParticleBuiltin extends BuiltinFunction {

    /**
     * Size passed to every colored dust entry built in the static table.
     */
    private static final float DUST_SCALE = 1.0f;
    private static final int DEFAULT_COUNT = 10;
    private static final double TRAIL_LENGTH = 4.0;

    /**
     * Lookup is by exact, case-sensitive key, so "Particle.flame" or "Flame" fail with Unknown
     * particle; the table is filled once in the static block and only read afterwards.
     */
    private static final Map<String, ParticleOptions> PARTICLES = new HashMap<>();

    static {
        // Flames & fire
        PARTICLES.put("Particle.Flame", ParticleTypes.f_123744_);
        PARTICLES.put("Particle.Smoke", ParticleTypes.f_123762_);
        PARTICLES.put("Particle.LargeSmoke", ParticleTypes.f_123755_);
        PARTICLES.put("Particle.SoulFireFlame", ParticleTypes.f_123745_);
        PARTICLES.put("Particle.Soul", ParticleTypes.f_123746_);
        PARTICLES.put("Particle.CampfireCosySmoke", ParticleTypes.f_123777_);
        PARTICLES.put("Particle.CampfireSignalSmoke", ParticleTypes.f_123778_);
        // Liquids
        PARTICLES.put("Particle.Lava", ParticleTypes.f_123756_);
        PARTICLES.put("Particle.DripLava", ParticleTypes.f_123800_);
        PARTICLES.put("Particle.FallingLava", ParticleTypes.f_123801_);
        PARTICLES.put("Particle.WaterSplash", ParticleTypes.f_123769_);
        PARTICLES.put("Particle.DrippingWater", ParticleTypes.f_123803_);
        PARTICLES.put("Particle.FallingWater", ParticleTypes.f_123804_);
        // Emotions & social
        PARTICLES.put("Particle.Heart", ParticleTypes.f_123750_);
        PARTICLES.put("Particle.AngryVillager", ParticleTypes.f_123792_);
        PARTICLES.put("Particle.HappyVillager", ParticleTypes.f_123748_);
        PARTICLES.put("Particle.Note", ParticleTypes.f_123758_);
        // Magic & spells
        PARTICLES.put("Particle.EndRod", ParticleTypes.f_123810_);
        PARTICLES.put("Particle.Explosion", ParticleTypes.f_123813_);
        PARTICLES.put("Particle.ExplosionEmitter", ParticleTypes.f_123812_);
        PARTICLES.put("Particle.Poof", ParticleTypes.f_123759_);
        PARTICLES.put("Particle.Cloud", ParticleTypes.f_123796_);
        PARTICLES.put("Particle.ElectricSpark", ParticleTypes.f_175830_);
        PARTICLES.put("Particle.Crit", ParticleTypes.f_123797_);
        PARTICLES.put("Particle.EnchantedHit", ParticleTypes.f_123808_);
        PARTICLES.put("Particle.DamageIndicator", ParticleTypes.f_123798_);
        PARTICLES.put("Particle.Enchant", ParticleTypes.f_123809_);
        PARTICLES.put("Particle.Glow", ParticleTypes.f_175827_);
        // Dimension-specific
        PARTICLES.put("Particle.Ash", ParticleTypes.f_123783_);
        PARTICLES.put("Particle.CrimsonSpore", ParticleTypes.f_123784_);
        PARTICLES.put("Particle.WarpedSpore", ParticleTypes.f_123785_);
        PARTICLES.put("Particle.WhiteAsh", ParticleTypes.f_123790_);
        // Aquatic
        PARTICLES.put("Particle.Bubble", ParticleTypes.f_123795_);
        PARTICLES.put("Particle.BubblePop", ParticleTypes.f_123772_);
        PARTICLES.put("Particle.TotemOfUndying", ParticleTypes.f_123767_);
        PARTICLES.put("Particle.Fishing", ParticleTypes.f_123816_);
        PARTICLES.put("Particle.Nautilus", ParticleTypes.f_123775_);
        // Misc & weather
        PARTICLES.put("Particle.Snowflake", ParticleTypes.f_175821_);
        PARTICLES.put("Particle.Dolphin", ParticleTypes.f_123776_);
        PARTICLES.put("Particle.SquidInk", ParticleTypes.f_123765_);
        PARTICLES.put("Particle.GlowSquidInk", ParticleTypes.f_175826_);
        // Sculk
        PARTICLES.put("Particle.SculkSoul", ParticleTypes.f_235898_);
        // Sculk charge and shriek need parameter objects rather than a plain type, so one fixed
        // instance of each is built here and shared by every call.
        PARTICLES.put("Particle.SculkCharge", new SculkChargeParticleOptions(0.0f));
        PARTICLES.put("Particle.Shriek", new ShriekParticleOption(0));
        // Block interaction
        PARTICLES.put("Particle.WaxOn", ParticleTypes.f_175828_);
        PARTICLES.put("Particle.WaxOff", ParticleTypes.f_175829_);
        PARTICLES.put("Particle.Scrape", ParticleTypes.f_175831_);
        // Nature
        PARTICLES.put("Particle.SporeBlossomAir", ParticleTypes.f_175833_);
        PARTICLES.put("Particle.CherryLeaves", ParticleTypes.f_276452_);
        // Colored dust particles
        PARTICLES.put("Particle.Red", dust(1.0f, 0.1f, 0.1f, DUST_SCALE));
        PARTICLES.put("Particle.Blue", dust(0.2f, 0.4f, 1.0f, DUST_SCALE));
        PARTICLES.put("Particle.Green", dust(0.2f, 1.0f, 0.3f, DUST_SCALE));
        PARTICLES.put("Particle.Yellow", dust(1.0f, 0.9f, 0.2f, DUST_SCALE));
        PARTICLES.put("Particle.Orange", dust(1.0f, 0.55f, 0.1f, DUST_SCALE));
        PARTICLES.put("Particle.Purple", dust(0.65f, 0.2f, 1.0f, DUST_SCALE));
        PARTICLES.put("Particle.Pink", dust(1.0f, 0.5f, 0.8f, DUST_SCALE));
        PARTICLES.put("Particle.Cyan", dust(0.1f, 0.9f, 0.95f, DUST_SCALE));
        PARTICLES.put("Particle.White", dust(1.0f, 1.0f, 1.0f, DUST_SCALE));
        PARTICLES.put("Particle.Black", dust(0.05f, 0.05f, 0.05f, DUST_SCALE));
        PARTICLES.put("Particle.Gold", dust(1.0f, 0.8f, 0.2f, DUST_SCALE));
        PARTICLES.put("Particle.Lime", dust(0.65f, 1.0f, 0.2f, DUST_SCALE));
    }

    @Override public String name() { return "particle"; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        // Arity is checked first, so particle(type) fails before the name is looked up.
        if (args.size() < 2 || args.size() > 4)
            throw new RuntimeException("particle expects (type, pos), "
                    + "(type, pos, velocity), or (type, pos, velocity, count)");

        // Values.str converts the first argument, and the resulting text must match a table key
        // exactly.
        String particleName = Values.str(args.get(0));
        ParticleOptions type = PARTICLES.get(particleName);
        if (type == null)
            throw new RuntimeException("Unknown particle: " + particleName);
        // The position is validated before the level check below, so a bad pos raises an error
        // even when nothing would be spawned.
        Vec3 pos = asVec(args.get(1), "pos");

        // Outside a ServerLevel the call quietly returns null; the velocity and count arguments
        // are not checked on that path.
        if (!(ctx.level instanceof ServerLevel sl)) return null;

        // Two-argument form: a single send of 5 particles spread by 0.05 on each axis with speed
        // argument 0, clustered around pos.
        if (args.size() == 2) {
            sl.m_8767_(type, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    5, 0.05d, 0.05d, 0.05d, 0.0d);
            return null;
        }

        Vec3 dir = asVec(args.get(2), "velocity");
        // Count is truncated by the int cast and clamped to 1..200: 7.9 gives 7, 0.5 gives 0 and
        // then 1, 500 gives 200; without a fourth argument it is 5.
        int count = args.size() >= 4
                ? (int) Values.num(args.get(3))
                : 5;
        count = Math.max(1, Math.min(200, count));

        // Each particle is sent with count 0, so its offset arguments act as
        // its velocity (scaled by speed 1.0).
        Vec3 v = dir;
        for (int i = 0; i < count; i++) {
            // Each particle's start point gets a small random offset, a random value from
            // sl.f_46441_ times 0.05 per axis, so repeated particles do not all sit exactly on
            // pos.
            double ox = sl.f_46441_.m_188583_() * 0.05;
            double oy = sl.f_46441_.m_188583_() * 0.05;
            double oz = sl.f_46441_.m_188583_() * 0.05;
            sl.m_8767_(type, pos.f_82479_ + ox, pos.f_82480_ + oy, pos.f_82481_ + oz, 0, v.f_82479_, v.f_82480_, v.f_82481_, 1.0d);
        }
        return null;
    }

    /**
     * Wraps any Values.vec failure so the error names which particle argument was not a vector.
     */
    private static Vec3 asVec(Object o, String which) {
        try {
            return Values.vec(o);
        } catch (RuntimeException ex) {
            throw new RuntimeException("particle: '" + which + "' must be a vector3d");
        }
    }

    /**
     * Builds a dust option from RGB components and a size.
     */
    private static DustParticleOptions dust(float r, float g, float b, float scale) {
        return new DustParticleOptions(new Vector3f(r, g, b), scale);
    }

    /**
     * Cheap spell-only visuals: near-free when cast with ARCANA, cheap otherwise.
     */
    @Override
    public float manaCost(List<Object> args, SpellContext ctx) {
        // The ARCANA check reads the type of the spell being run, not this builtin's own type,
        // which stays the default BASIC.
        return ctx.spellType == MagicType.ARCANA ? 0.0001f : 0.001f;
    }
}
