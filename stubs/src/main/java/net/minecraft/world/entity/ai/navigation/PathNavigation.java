// Stand-in for the host (the block game), not the host: navigation that remembers whom it moves to (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;

    public boolean m_5624_(Entity e, double speed) {
        target = e;
        return true;
    }
    public boolean m_26572_() { return target != null; }
    public void m_26573_() { target = null; }
}
