// Stand-in for the host (the block game), not the host: a block in the world; every non-air block is a full solid cube.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** isAir */
    public boolean m_60795_() { return block == Blocks.AIR; }

    /** getCollisionShape */
    public VoxelShape m_60742_(Level level, BlockPos pos, CollisionContext ctx) {
        return m_60795_() ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }
}
