/*
 * Retaliation goal for summons. It does not pass when the m_21188_ entity's UUID equals the stored
 * owner UUID, so a summon is never set against its own summoner by this goal. Every other case,
 * including mobs without an owner key, defers to the inherited check.
 */
package com.zallenix.kianisspells.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

public class SafeHurtByTargetGoal extends HurtByTargetGoal {

    private final PathfinderMob mob;

    public SafeHurtByTargetGoal(PathfinderMob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        CompoundTag data = mob.getPersistentData();
        if (data.m_128403_(SummonedMobKeys.OWNER)) {
            UUID ownerId = data.m_128342_(SummonedMobKeys.OWNER);
            LivingEntity attacker = mob.m_21188_();
            if (attacker != null && attacker.m_20148_().equals(ownerId)) {
                return false;
            }
        }
        return super.m_8036_();
    }
}
