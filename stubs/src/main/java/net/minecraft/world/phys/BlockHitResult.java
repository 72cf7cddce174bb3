// Stand-in for the host (the block game), not the host: a ray's hit on a block, or its miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos pos;

    /** Host-facing: a hit at location on the block at pos, or (miss) the ray's end. */
    public BlockHitResult(boolean miss, Vec3 location, BlockPos pos) {
        super(location);
        this.miss = miss;
        this.pos = pos;
    }

    /** getType */
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
