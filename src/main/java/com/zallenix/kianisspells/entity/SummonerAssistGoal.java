/*
 * m_8036_ resolves the owner from the stored UUID and reads the owner's m_21214_ entity and
 * m_21215_ timestamp. It records both only when that timestamp differs from the last one seen.
 * m_8056_ then hands the recorded entity to m_6710_. The mob itself, the owner and anything with
 * an owner key are excluded.
 */
package com.zallenix.kianisspells.entity;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Points the summon at the entity the owner last hurt, once for each new timestamp of that
 * hit.
 */
public class SummonerAssistGoal extends TargetGoal {

    private final Mob mob;
    private LivingEntity pendingTarget;
    /**
     * Starts at 0, so an m_21215_ value of 0 is treated as already seen until another value has
     * been recorded.
     */
    private int lastSeenTimestamp;

    public SummonerAssistGoal(Mob mob) {
        super(mob, false, false);
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        Player owner = getOwner();
        if (owner == null) return false;

        LivingEntity target = owner.m_21214_();
        if (target == null || !target.m_6084_()) return false;
        if (target == mob || target == owner) return false;
        // Any entity with an owner key is skipped, so summons are never pointed at each other,
        // whoever owns them.
        if (target.getPersistentData().m_128403_(SummonedMobKeys.OWNER)) return false;

        int ts = owner.m_21215_();
        if (ts == lastSeenTimestamp) return false;
        // The timestamp is stored only after every other check passes, so a hit rejected earlier
        // can still be taken up on a later call with the same timestamp.
        lastSeenTimestamp = ts;
        pendingTarget = target;
        return true;
    }

    @Override
    public void m_8056_() {
        // pendingTarget must be set as the target before the parent's start runs.
        mob.m_6710_(pendingTarget);
        super.m_8056_();
    }

    private Player getOwner() {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128403_(SummonedMobKeys.OWNER)) return null;
        return mob.m_9236_().m_46003_(data.m_128342_(SummonedMobKeys.OWNER));
    }
}
