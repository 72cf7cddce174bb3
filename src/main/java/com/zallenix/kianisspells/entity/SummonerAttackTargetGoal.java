/*
 * m_8036_ reads the owner's m_21188_ entity and m_21213_ timestamp and records that entity once
 * per new timestamp. m_8056_ passes it to m_6710_ before the parent start runs. Unlike
 * SummonerAssistGoal, it does not skip entities carrying an owner key, so a summon can be set
 * against another summon.
 */
package com.zallenix.kianisspells.entity;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Points the summon at whatever last hurt the owner, once for each new timestamp of that
 * hurt.
 */
public class SummonerAttackTargetGoal extends TargetGoal {

    private final Mob mob;
    private LivingEntity pendingTarget;
    /**
     * Initial 0 means an m_21213_ of 0 is treated as already seen until another value has been
     * recorded.
     */
    private int lastSeenTimestamp;

    public SummonerAttackTargetGoal(Mob mob) {
        super(mob, false, false);
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        Player owner = getOwner();
        if (owner == null) return false;

        LivingEntity attacker = owner.m_21188_();
        if (attacker == null || !attacker.m_6084_()) return false;
        if (attacker == mob || attacker == owner) return false;

        int ts = owner.m_21213_();
        // Timestamps 120, 120, 180 on successive calls give true, false, true, provided the other
        // checks pass.
        if (ts == lastSeenTimestamp) return false;
        lastSeenTimestamp = ts;
        pendingTarget = attacker;
        return true;
    }

    @Override
    public void m_8056_() {
        // pendingTarget is refreshed only in m_8036_, so this relies on that call having passed
        // first.
        mob.m_6710_(pendingTarget);
        super.m_8056_();
    }

    private Player getOwner() {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128403_(SummonedMobKeys.OWNER)) return null;
        return mob.m_9236_().m_46003_(data.m_128342_(SummonedMobKeys.OWNER));
    }
}
