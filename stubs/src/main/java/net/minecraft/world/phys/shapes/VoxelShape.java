// Stand-in for the host (the block game), not the host: a block's shape, empty or the full block.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    /** Host-facing: the empty shape and the full-block shape. */
    public static final VoxelShape EMPTY = new VoxelShape(), BLOCK = new VoxelShape();

    private VoxelShape() {
    }

    /** isEmpty */
    public boolean m_83281_() {
        return this == EMPTY;
    }
}
