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

    protected Mob(EntityType<?> type, Level level) { super(type, level); xpReward = 5; }

    public PathNavigation m_21573_() { return navigation; }
    public void m_6710_(LivingEntity t) { target = t; }
    public LivingEntity m_5448_() { return target; }
    /** setPersistenceRequired: the stand-in never despawns mobs by distance, so nothing to do. */
    public void m_21530_() {}
}
