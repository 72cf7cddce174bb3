// Stand-in for the host (the block game), not the host: where a ray hit something, or where it ended.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return location;
    }

    public enum Type { MISS, BLOCK }
}
