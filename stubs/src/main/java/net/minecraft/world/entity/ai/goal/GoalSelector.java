// Stand-in for the host (the block game), not the host: goals with their priorities.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    public record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new Entry(priority, goal)); }
    public void m_262460_(Predicate<Goal> filter) { goals.removeIf(e -> filter.test(e.goal())); }
    /** Host-facing: the stored goals in insertion order. */
    public List<Entry> getGoals() { return goals; }
}
