// Stand-in for the host (the block game), not the host: targets whoever last hurt the mob, once per hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob) { super(mob, true, false); }

    @Override public boolean m_8036_() {
        LivingEntity a = f_26135_.m_21188_();
        return a != null && a.m_6084_() && f_26135_.m_21213_() != timestamp;
    }
    @Override public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        timestamp = f_26135_.m_21213_();
    }
}
