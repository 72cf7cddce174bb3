// Stand-in for the host (the block game), not the host: navigation that records its calls (no path finding).
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class PathNavigation {
    /** Host-facing: readable record of each call. */
    public final List<String> calls = new ArrayList<>();
    private Entity target;

    public boolean m_5624_(Entity e, double speed) {
        target = e;
        calls.add("moveTo " + e + " speed " + speed);
        return true;
    }
    public boolean m_26572_() { return target != null; }
    public void m_26573_() { target = null; calls.add("stop"); }
}
