/*
 * Moves a summoned mob toward its owner, the player whose UUID is stored under
 * SummonedMobKeys.OWNER in the mob's persistent data. m_8036_ looks up and caches that owner. It
 * passes only when the mob has no live m_5448_ entity, is at least 16 from the owner, and its
 * cooldown has run out. m_8056_ then paths toward the owner and sets the cooldown to 10. m_8045_
 * keeps the goal running until the mob is within 6 or its path ends.
 */
package com.zallenix.kianisspells.entity;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class FollowSummonerGoal extends Goal {

    private static final float FOLLOW_RADIUS = 16.0F;
    private static final float STOP_RADIUS   = 6.0F;
    private static final double SPEED        = 1.0;

    private final Mob mob;
    private Player owner;
    private int cooldown;

    public FollowSummonerGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // The owner cached here is reused when the goal starts and while it continues.
        this.owner = getOwner();
        if (owner == null) return false;

        if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) return false;

        double distSq = mob.m_20280_(owner);
        // Squared distances are compared, so following starts only at distSq 256 or more; a mob 15
        // away (225) stays put.
        if (distSq < (FOLLOW_RADIUS * FOLLOW_RADIUS)) return false;

        // The cooldown counts down only on calls that get past the checks above. After m_8056_
        // sets it to 10, ten such calls return false and the eleventh returns true.
        if (cooldown-- > 0) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(owner, SPEED);
        cooldown = 10;
    }

    @Override
    public boolean m_8045_() {
        if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) return false;
        if (owner == null || !owner.m_6084_()) return false;

        double distSq = mob.m_20280_(owner);
        // Stopping at 6 (36 squared) while starting only at 16 leaves a band where a running goal
        // continues but a new one never starts.
        if (distSq < (STOP_RADIUS * STOP_RADIUS)) return false;

        return mob.m_21573_().m_26572_();
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    /**
     * Returns null when the owner key is missing; callers treat a null from the world lookup the
     * same way.
     */
    private Player getOwner() {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128403_(SummonedMobKeys.OWNER)) return null;
        return mob.m_9236_().m_46003_(data.m_128342_(SummonedMobKeys.OWNER));
    }
}
