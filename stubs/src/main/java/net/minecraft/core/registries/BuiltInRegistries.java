// Stand-in for the host (the block game), not the host: the built-in block registry, answering a block's id.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /** BLOCK. */
    public static final BlockRegistry f_256975_ = new BlockRegistry();

    public static final class BlockRegistry {
        /** getKey: every block carries its own id. */
        public ResourceLocation m_7981_(Block block) { return new ResourceLocation(block.id); }
    }
}
