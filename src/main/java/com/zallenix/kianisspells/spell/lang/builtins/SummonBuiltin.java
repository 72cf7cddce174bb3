package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.entity.FollowSummonerGoal;
import com.zallenix.kianisspells.entity.SafeHurtByTargetGoal;
import com.zallenix.kianisspells.entity.SummonedMobKeys;
import com.zallenix.kianisspells.entity.SummonerAssistGoal;
import com.zallenix.kianisspells.entity.SummonerAttackTargetGoal;
import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * summon(mob_string, pos, lifespan?, quality?) — spawn a controllable mob
 * at pos, persistently tagged to the caster.
 *
 *   - lifespan (seconds) defaults to the mob's own default. You can over‑extend it:
 *     longer lifespan = more mana. The minimum lifespan is one second.
 *   - quality (0..3) applies to zombies, skeletons and horses only.
 *     0 = no gear; higher quality gives better gear and costs more;
 *     random pieces may fall below the quality level.
 *
 * Implementation notes:
 *   - All mobs we spawn are tagged via PersistentData with the caster's UUID
 *     and a despawn time in game ticks.
 *   - Every summoned mob has its target goals replaced: it attacks the
 *     caster's target, assists the caster and (if pathfinding) retaliates
 *     when hurt, and follows the caster.
 */
public class SummonBuiltin extends BuiltinFunction {

    private record MobDef(EntityType<? extends Mob> type, float manaPerSecond,
                          int defaultLifespanTicks, MagicType spellType,
                          boolean acceptsQuality) {}

    private static final Map<String, MobDef> MOBS = new HashMap<>();
    static {
        MOBS.put("Mobs.Wolf",       new MobDef(EntityType.f_20499_,        0.4F, 600, MagicType.EVOCATION, false));
        MOBS.put("Mobs.CaveSpider", new MobDef(EntityType.f_20554_,        0.4F, 600, MagicType.EVOCATION, false));
        MOBS.put("Mobs.Spider",     new MobDef(EntityType.f_20479_,        0.6F, 600, MagicType.EVOCATION, false));
        MOBS.put("Mobs.Zombie",     new MobDef(EntityType.f_20501_,        0.5F, 600, MagicType.EVOCATION, true));
        MOBS.put("Mobs.Skeleton",   new MobDef(EntityType.f_20524_,        0.7F, 600, MagicType.EVOCATION, true));
        MOBS.put("Mobs.Vex",        new MobDef(EntityType.f_20491_,        1.0F, 400, MagicType.EVOCATION, false));
        // Horse — tamed to the caster, carries saddle + armor.
        MOBS.put("Mobs.Horse",      new MobDef(EntityType.f_20457_,        0.6F, 600, MagicType.EVOCATION, true));
    }

    // Quality → mana multiplier.
    private static final float[] QUALITY_MULT = { 1.0F, 2.9F, 3.5F, 5.5F };

    @Override public String name() { return "summon"; }

    @Override
    public MagicType spellType(List<Object> args) {
        if (args.isEmpty()) return MagicType.BASIC;
        MobDef def = MOBS.get(Values.str(args.get(0)));
        return def == null ? MagicType.BASIC : def.spellType();
    }

    @Override
    public float manaCost(List<Object> args) {
        // A missing or unknown mob name falls back to the same small cost, just as spellType falls
        // back to BASIC.
        if (args.isEmpty()) return 0.05F;
        MobDef def = MOBS.get(Values.str(args.get(0)));
        if (def == null) return 0.05F;
        // Seconds here take the same one-second minimum that call applies. With no seconds
        // given, the cost uses the default; for example, Zombie at 600 ticks is 30 s, and
        // 0.5 × 30 = 15 mana.
        float seconds = args.size() >= 3 ? Math.max(1.0F, Values.num(args.get(2))) : def.defaultLifespanTicks() / 20.0F;
        int quality = args.size() >= 4 ? clampQuality(Values.num(args.get(3))) : 0;
        // Only mobs that accept quality change cost with it. Passing a
        // quality arg for any other mob is a no-op for equipment, so no cost
        // for the unused arg.
        float qMult = def.acceptsQuality() ? QUALITY_MULT[quality] : 1.0F;
        return def.manaPerSecond() * seconds * qMult;
    }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        // Accepts 2 to 4 arguments; the optional ones are positional, so quality can only be given
        // together with seconds.
        if (args.size() < 2 || args.size() > 4)
            throw new RuntimeException("summon expects (Mobs.X, pos), (Mobs.X, pos, seconds), or (Mobs.X, pos, seconds, quality)");

        String name = Values.str(args.get(0));
        MobDef def = MOBS.get(name);
        if (def == null) throw new RuntimeException("Unknown mob: " + name);
        Vec3 pos = Values.vec(args.get(1));
        int lifespanTicks = args.size() >= 3
                ? Math.max(20, Math.round(Values.num(args.get(2)) * 20))
                : def.defaultLifespanTicks();
        int quality = args.size() >= 4 ? clampQuality(Values.num(args.get(3))) : 0;

        Entity raw = def.type().m_20615_(ctx.level);
        // If the created entity is null or not a Mob, the call returns without spawning anything.
        if (!(raw instanceof Mob mob)) return null;
        mob.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, ctx.player.m_146908_(), 0f);
        mob.m_21530_();

        // Tag with caster + despawn time.
        CompoundTag data = mob.getPersistentData();
        data.m_128362_(SummonedMobKeys.OWNER, ctx.player.m_20148_());
        // The despawn time is absolute, not relative. For example, at time 1000 with a 600-tick
        // lifespan it is stored as 1600.
        data.m_128356_(SummonedMobKeys.DESPAWN, ctx.level.m_46467_() + lifespanTicks);

        // Equip zombies, skeletons and horses with gear up to quality.
        if (def.acceptsQuality() && quality > 0) {
            applyEquipment(mob, name, quality, ctx);
        }

        // Goal priorities: attack the caster's target (pri 1), assist the
        // caster (pri 2), retaliate when hurt (pri 3), follow the caster (pri 10).
        mob.f_21346_.m_262460_(g -> true);
        mob.f_21346_.m_25352_(1, new SummonerAttackTargetGoal(mob));
        mob.f_21346_.m_25352_(2, new SummonerAssistGoal(mob));
        if (mob instanceof PathfinderMob pm)
            mob.f_21346_.m_25352_(3, new SafeHurtByTargetGoal(pm));
        // This goal set is not cleared, so the follow goal is added alongside the goals the mob
        // already has.
        mob.f_21345_.m_25352_(10, new FollowSummonerGoal(mob));

        // This step stays last, so the mob is positioned, tagged, equipped and given goals before
        // the level receives it.
        ctx.level.m_7967_(mob);
        return null;
    }

    private static int clampQuality(float v) {
        // Rounds to the nearest whole number and clamps: 2.6 gives 3, -1 gives 0, and 7 gives 3.
        int q = Math.round(v);
        return Math.max(0, Math.min(3, q));
    }

    // ─── Equipment distribution ──────────────────────────────────────────
    //
    // Higher quality = not every slot maxed. Of the 5 humanoid slots
    // (4 armor + weapon), two random slots get the top tier; each other slot
    // rolls a tier uniformly from 1..q. Horses get a saddle and armor
    // matching the quality.

    private static void applyEquipment(Mob mob, String name, int q, SpellContext ctx) {
        RandomSource rng = ctx.level.m_213780_();
        switch (name) {
            case "Mobs.Zombie" -> equipHumanoid(mob, q, rng, true);
            case "Mobs.Skeleton" -> equipHumanoid(mob, q, rng, false);
            case "Mobs.Horse" -> equipHorse(mob, q, ctx);
            default -> {}
        }
    }

    /** Assign 4 armor pieces + 1 weapon. The highest tier at this @q goes
     *  to two random slots; each other slot picks uniformly from 1..q. This
     *  keeps things visually varied. */
    private static void equipHumanoid(Mob mob, int q, RandomSource rng, boolean melee) {
        String[] slots = { "head", "chest", "legs", "feet", "weapon" };
        int n = slots.length;
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < n; i++) idx.add(i);
        // Collections.shuffle takes a java.util.Random, so one is seeded from rng. After the
        // shuffle, the first two indices are two distinct random slots.
        Collections.shuffle(idx, new Random(rng.m_188505_()));
        // 2 random slots max out at top tier; the rest sample uniformly.
        int highA = idx.get(0), highB = idx.get(1);
        for (int i = 0; i < n; i++) {
            int tier;
            // Both top slots are distinct, so at q = 1 every slot gets tier 1, and at q = 3 at
            // least two slots are tier 3.
            if (i == highA || i == highB) tier = q;
            else tier = 1 + rng.m_188503_(q);
            ItemStack stack = makeItem(slots[i], tier, melee);
            // An empty stack means there is nothing to place, and the slot is left as it was.
            if (stack.m_41619_()) continue;
            EquipmentSlot slot = switch (slots[i]) {
                case "head" -> EquipmentSlot.HEAD;
                case "chest" -> EquipmentSlot.CHEST;
                case "legs" -> EquipmentSlot.LEGS;
                case "feet" -> EquipmentSlot.FEET;
                // The "weapon" slot maps to MAINHAND through the default branch.
                default -> EquipmentSlot.MAINHAND;
            };
            mob.m_8061_(slot, stack);
        }
    }

    /** Higher tier = better item. Melee gets a sword, else a bow.
     *  Armor slots are always filled when tier ≥ 1. */
    private static ItemStack makeItem(String slot, int tier, boolean melee) {
        if (tier < 1) return ItemStack.f_41583_;
        if (slot.equals("weapon")) {
            // The non-melee weapon is the same item at every tier.
            if (!melee) return new ItemStack(Items.f_42411_);
            Item sword = switch (tier) {
                case 1 -> Items.f_42420_;
                case 2 -> Items.f_42425_;
                // Any tier of 3 or more takes the default branch, which is the top item.
                default -> Items.f_42383_;
            };
            return new ItemStack(sword);
        }
        Item item = switch (slot) {
            case "head" -> switch (tier) {
                case 1 -> Items.f_42407_;
                case 2 -> Items.f_42464_;
                default -> Items.f_42468_;
            };
            case "chest" -> switch (tier) {
                case 1 -> Items.f_42408_;
                case 2 -> Items.f_42465_;
                default -> Items.f_42469_;
            };
            case "legs" -> switch (tier) {
                case 1 -> Items.f_42462_;
                case 2 -> Items.f_42466_;
                default -> Items.f_42470_;
            };
            case "feet" -> switch (tier) {
                case 1 -> Items.f_42463_;
                case 2 -> Items.f_42467_;
                default -> Items.f_42471_;
            };
            // An unknown slot name yields an empty stack, not an exception.
            default -> null;
        };
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    /** Horse = saddled + horse armor by quality + tamed, owned by the caster. */
    private static void equipHorse(Mob mob, int q, SpellContext ctx) {
        // A mob that is not an AbstractHorse is left without gear.
        if (!(mob instanceof AbstractHorse horse)) return;
        Item armorType = switch (q) { case 1 -> Items.f_42654_;
                                      case 2 -> Items.f_42651_;
                                      // q is 1..3 here, so the default branch covers quality 3.
                                      default -> Items.f_42652_; };
        // Slot 0 receives the saddle and slot 1 receives the armor.
        setHorseSlot(horse, 0, new ItemStack(Items.f_42450_));
        setHorseSlot(horse, 1, new ItemStack(armorType));
        horse.m_30651_(true);
        horse.m_30586_(ctx.player.m_20148_());
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    private static void setHorseSlot(AbstractHorse horse, int slot, ItemStack stack) {
        try {
            Field f = AbstractHorse.class.getDeclaredField("inventory");
            f.setAccessible(true);
            Object inv = f.get(horse);
            Method setItem = inv.getClass().getMethod("setItem", int.class, ItemStack.class);
            setItem.invoke(inv, slot, stack);
        } catch (Exception e) {
            LogUtils.getLogger().error(
                "[kianisspells] failed to set horse inventory slot {}", slot, e);
        }
    }
}
