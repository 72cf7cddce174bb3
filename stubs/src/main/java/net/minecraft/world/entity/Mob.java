// Stand-in for the host (the block game), not the host: mob: goal and target selectors, navigation, target.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    /** Host-facing: set by m_21530_ (never despawns by distance). */
    public boolean persistenceRequired;

    protected Mob(EntityType<?> type, Level level) { super(type, level); xpReward = 5; }

    public PathNavigation m_21573_() { return navigation; }
    public void m_6710_(LivingEntity t) { target = t; }
    public LivingEntity m_5448_() { return target; }
    public void m_21530_() { persistenceRequired = true; }
}
