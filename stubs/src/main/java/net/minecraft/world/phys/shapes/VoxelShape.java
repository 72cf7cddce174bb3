// Stand-in for the host (the block game), not the host: a block's shape, one box or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    /** Host-facing: the empty shape. */
    public static final VoxelShape EMPTY = new VoxelShape(null);

    private final AABB box;

    /** Host-facing: a shape of one box in block-local coordinates (null: empty). */
    public VoxelShape(AABB box) {
        this.box = box;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return box == null;
    }
}
