// Stand-in for the host (the block game), not the host: a block kind, known by its registry id.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /** Host-facing: registry id, e.g. "minecraft:stone". */
    public final String id;
    private final BlockState state = new BlockState(this);

    public Block(String id) { this.id = id; }

    /** defaultBlockState. */
    public BlockState m_49966_() { return state; }
}
