/*
 * Spawns a named entity for the casting player, either placed at a point or launched as a
 * projectile. The ENTITIES table drives the whole flow. manaCost and spellType read the same entry
 * to price the call and pick its MagicType. call uses the entry's placed flag and speed to route
 * to spawnPlaced or spawnProjectile. Both of those switch on the same name string, so adding an
 * entity needs a table entry and a matching case. Every constructed entity that is not null is
 * handed to ctx.level.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.Vec3;

/**
 * spawn(Entity.X, vec[, dir])
 *  - placed entities (TNT/LightningBolt/EvokerFangs): spawn(Entity.X, <location>[, <orientation>])
 *  - projectiles: spawn(Entity.X, origin, direction) | spawn(Entity.X, direction) (shoot from eye)
 * The mana cost depends on the entity, so it is dynamic (declared via manaCost(List)).
 */
public class SpawnBuiltin extends BuiltinFunction {

    /**
     * Per-entity settings: mana is the cost, and speed scales the unit direction of a projectile
     * (it is 0 and unused for placed entities). placed selects the placement path, and spellType
     * is the MagicType bucket the cost is drawn from.
     */
    private record SpawnDef(float mana, double speed, boolean placed, MagicType spellType) {}

    /**
     * Keyed by the exact Entity.X string. call only goes on to spawn names that are present here.
     */
    private static final Map<String, SpawnDef> ENTITIES = new HashMap<>();
    static {
        ENTITIES.put("Entity.Arrow",             new SpawnDef(  4f, 3.0, false, MagicType.EVOCATION));
        ENTITIES.put("Entity.SpectralArrow",     new SpawnDef( 10f, 3.0, false, MagicType.EVOCATION));
        ENTITIES.put("Entity.Snowball",          new SpawnDef(  2f, 1.5, false, MagicType.EVOCATION));
        ENTITIES.put("Entity.Egg",               new SpawnDef(  2f, 1.5, false, MagicType.EVOCATION));
        ENTITIES.put("Entity.SmallFireball",     new SpawnDef( 15f, 0.8, false, MagicType.FIRE));
        ENTITIES.put("Entity.Fireball",          new SpawnDef( 25f, 1.0, false, MagicType.FIRE));
        ENTITIES.put("Entity.DragonFireball",    new SpawnDef( 40f, 1.0, false, MagicType.ENDER));
        ENTITIES.put("Entity.WitherSkull",       new SpawnDef( 50f, 1.0, false, MagicType.FIRE));
        ENTITIES.put("Entity.WitherSkull",       new SpawnDef( 50f, 1.0, false, MagicType.ENDER));
        ENTITIES.put("Entity.EvokerFangs",       new SpawnDef(  3f, 0.0, true,  MagicType.EVOCATION));
        // For example, spawn(Entity.TNT, pos) is priced at 80 and typed FIRE, and the highest cost
        // in the table is LightningBolt at 95.
        ENTITIES.put("Entity.TNT",               new SpawnDef( 80f, 0.0, true,  MagicType.FIRE));
        ENTITIES.put("Entity.LightningBolt",     new SpawnDef( 95f, 0.0, true,  MagicType.ELECTRICITY));
    }

    @Override public String name() { return "spawn"; }

    /**
     * Never throws. Empty args, a non-string first argument and an unknown name all fall back to
     * 0.05, which leaves argument errors for call to report.
     */
    @Override public float manaCost(List<Object> args) {
        if (args.isEmpty()) return 0.05f;                      // bad arity — the call rejects it; don't throw here
        Object first = args.get(0);
        if (first instanceof String s) {
            SpawnDef def = ENTITIES.get(s);
            return def == null ? 0.05f : def.mana();
        }
        return 0.05f;
    }

    /** Entity-cost spawns draw against the type bucket of their implied element. */
    @Override public MagicType spellType(List<Object> args) {
        // Mirrors manaCost with the same three fallbacks, here to BASIC, so a malformed call pairs
        // a 0.05 cost with BASIC.
        if (args.isEmpty()) return MagicType.BASIC;            // bad call — the builtin rejects it
        Object first = args.get(0);
        if (first instanceof String s) {
            SpawnDef def = ENTITIES.get(s);
            return def == null ? MagicType.BASIC : def.spellType();
        }
        return MagicType.BASIC;
    }

    @Override public Object call(List<Object> args, SpellContext ctx) {
        // Two or three arguments are allowed for every entity. For placed entities the third is an
        // orientation; for projectiles it turns the second argument into the origin.
        if (args.size() < 2 || args.size() > 3) throw new RuntimeException("spawn expects (Entity.X, vec) or (Entity.X, pos, dir)");
        String name = Values.str(args.get(0));
        SpawnDef def = ENTITIES.get(name);
        // An unknown name only messages the player and returns nil, whereas a wrong argument count
        // throws.
        if (def == null) {
            // unknown entity: report it in chat
            ctx.player.m_5661_(Component.m_237113_("§c[spell] unknown entity: " + name), false);
            return null;
        }
        Vec3 vec = asVec(args.get(1), "vec");
        Vec3 dir = args.size() >= 3 ? asVec(args.get(2), "dir") : Vec3.f_82478_;
        // The eye position is the origin for the two-argument projectile form.
        Vec3 eye = ctx.player.m_146892_();

        // Placed entities are checked first, so for them the argument count only decides whether
        // dir is given. EvokerFangs use dir, while TNT and LightningBolt ignore it.
        if (def.placed()) {
            spawnPlaced(name, vec, dir, ctx);
        } else if (args.size() == 3) {
            spawnProjectile(name, vec, dir, def.speed(), ctx);
        } else {
            // shoot from the eye, vec is the direction
            spawnProjectile(name, eye, vec, def.speed(), ctx);
        }
        return null;
    }

    private void spawnProjectile(String name, Vec3 origin, Vec3 dir, double speed, SpellContext ctx) {
        // A near-zero direction (m_82556_ under 1e-8) spawns nothing and returns without an error.
        // Past this check, d is the normalized direction used by every case.
        if (dir.m_82556_() < 1e-8) return;
        Vec3 d = dir.m_82541_();
        switch (name) {
            // Arrows take speed as a float through m_6686_ with 0 as the last argument, instead of
            // through a velocity vector as launch does.
            case "Entity.Arrow" -> {
                Arrow a = new Arrow(ctx.level, ctx.player);
                a.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                a.m_6686_(d.f_82479_, d.f_82480_, d.f_82481_, (float) speed, 0f);
                a.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // spell arrows aren't recoverable items - no dupe
                ctx.level.m_7967_(a);
            }
            case "Entity.SpectralArrow" -> {
                SpectralArrow a = new SpectralArrow(ctx.level, ctx.player);
                a.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                a.m_6686_(d.f_82479_, d.f_82480_, d.f_82481_, (float) speed, 0f);
                a.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                ctx.level.m_7967_(a);
            }
            // Throwables share launch, so their velocity is d scaled by speed. For example, a
            // Snowball aimed along (0,0,1) gets (0,0,1.5).
            case "Entity.Snowball"       -> launch(new Snowball(ctx.level, ctx.player), origin, d, speed, ctx);
            case "Entity.Egg"            -> launch(new ThrownEgg(ctx.level, ctx.player), origin, d, speed, ctx);
            case "Entity.EnderPearl"     -> launch(new ThrownEnderpearl(ctx.level, ctx.player), origin, d, speed, ctx);
            case "Entity.ExperienceBottle" -> launch(new ThrownExperienceBottle(ctx.level, ctx.player), origin, d, speed, ctx);
            case "Entity.SplashPotion"   -> {
                ThrownPotion potion = new ThrownPotion(ctx.level, ctx.player);
                potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_));
                launch(potion, origin, d, speed, ctx);
            }
            // Fireball-style entities take d times speed as constructor arguments, and origin is
            // applied afterwards. For example, a SmallFireball at 0.8 aimed along (1,0,0) gets
            // (0.8,0,0).
            case "Entity.SmallFireball"  -> {
                SmallFireball f = new SmallFireball(ctx.level, ctx.player, d.f_82479_ * speed, d.f_82480_ * speed, d.f_82481_ * speed);
                f.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                ctx.level.m_7967_(f);
            }
            case "Entity.Fireball"       -> {
                // LargeFireball is built with zero components and a final 1, then receives d
                // scaled by speed through m_20256_, as launch does.
                LargeFireball f = new LargeFireball(ctx.level, ctx.player, 0, 0, 0, 1);
                f.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                f.m_20256_(d.m_82490_(speed));
                ctx.level.m_7967_(f);
            }
            case "Entity.DragonFireball" -> {
                DragonFireball f = new DragonFireball(ctx.level, ctx.player, d.f_82479_ * speed, d.f_82480_ * speed, d.f_82481_ * speed);
                f.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                ctx.level.m_7967_(f);
            }
            case "Entity.WitherSkull"    -> {
                WitherSkull w = new WitherSkull(ctx.level, ctx.player, d.f_82479_ * speed, d.f_82480_ * speed, d.f_82481_ * speed);
                w.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                ctx.level.m_7967_(w);
            }
            case "Entity.EyeOfEnder"     -> {
                EyeOfEnder e = new EyeOfEnder(ctx.level, origin.f_82479_, origin.f_82480_, origin.f_82481_);
                e.m_36972_(new ItemStack(Items.f_42545_));
                e.m_36967_(BlockPos.m_274446_(origin.m_82549_(d.m_82490_(speed * 20))));
                ctx.level.m_7967_(e);
            }
            default -> { /* not a projectile - unreachable, defs covered */ }
        }
    }

    /** Launches a {@link Projectile} from {@code origin} in the already normalized {@code d}, at {@code speed} blocks/tick. */
    private void launch(Projectile p, Vec3 origin, Vec3 d, double speed, SpellContext ctx) {
        // Position is set first and velocity second, and only then is the entity handed to
        // ctx.level.m_7967_, so it enters the level already placed and moving.
        p.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
        p.m_20256_(d.m_82490_(speed));
        ctx.level.m_7967_(p);
    }

    private void spawnPlaced(String name, Vec3 pos, Vec3 dir, SpellContext ctx) {
        switch (name) {
            case "Entity.TNT" -> {
                // TNT uses pos unchanged and takes the player as its last constructor argument;
                // dir is not used.
                PrimedTnt tnt = new PrimedTnt(ctx.level, pos.f_82479_, pos.f_82480_, pos.f_82481_, ctx.player);
                ctx.level.m_7967_(tnt);
            }
            case "Entity.LightningBolt" -> {
                // If m_20615_ returns null, nothing spawns and no error is raised. Otherwise pos
                // passes through BlockPos.m_274446_ and Vec3.m_82539_, so the bolt's point comes
                // from the block position rather than from pos itself.
                LightningBolt bolt = EntityType.f_20465_.m_20615_(ctx.level);
                if (bolt != null) { bolt.m_20219_(Vec3.m_82539_(BlockPos.m_274446_(pos))); ctx.level.m_7967_(bolt); }
            }
            case "Entity.EvokerFangs" -> {
                float yaw = 0f;
                // Yaw comes from the horizontal part of dir only, with y ignored, in radians, which
                // the fangs turn into degrees. Dir (0,0,1) gives 0°, (1,0,0) gives -90°, and
                // (-1,0,0) gives 90°.
                if (dir.m_82556_() > 1e-8) yaw = (float) Math.atan2(-dir.f_82479_, dir.f_82481_);
                EvokerFangs fang = new EvokerFangs(ctx.level, pos.f_82479_, pos.f_82480_, pos.f_82481_, yaw, 0, ctx.player);
                ctx.level.m_7967_(fang);
            }
            default -> { /* not placed - unreachable, defs covered */ }
        }
    }

    /**
     * Any RuntimeException from Values.vec is replaced by one that names the argument, without
     * chaining the original. For example, if Values.vec rejects 5, spawn(Entity.Arrow, 5) reports
     * that 'vec' must be a vector3d.
     */
    private static Vec3 asVec(Object o, String which) {
        try { return Values.vec(o); }
        catch (RuntimeException e) { throw new RuntimeException("spawn: '" + which + "' must be a vector3d"); }
    }
}
