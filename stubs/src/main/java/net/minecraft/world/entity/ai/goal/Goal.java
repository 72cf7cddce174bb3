// Stand-in for the host (the block game), not the host: an AI goal (stored by the selectors, not run by the stand-in).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, TARGET }

    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public void m_8056_() {}
    public void m_8041_() {}
    /** setFlags: not kept, nothing reads them. */
    public void m_7021_(EnumSet<Flag> f) {}
}
