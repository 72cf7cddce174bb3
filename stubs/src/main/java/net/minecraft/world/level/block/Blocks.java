// Stand-in for the host (the block game), not the host: the blocks the stand-in world is made of.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("minecraft:air");
    public static final Block STONE = new Block("minecraft:stone");
}
