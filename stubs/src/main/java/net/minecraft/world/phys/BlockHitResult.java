// Stand-in for the host (the block game), not the host: a ray's hit on a block, or its miss.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    /** Host-facing: a hit at location on a block, or (miss) the ray's end. */
    public BlockHitResult(boolean miss, Vec3 location) {
        super(location);
        this.miss = miss;
    }

    /** getType */
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
