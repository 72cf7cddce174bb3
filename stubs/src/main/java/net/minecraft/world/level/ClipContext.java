// Stand-in for the host (the block game), not the host: the segment and modes of a block ray cast.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    /** Only the modes the mod asks for; blocks here are full cubes and there are no fluids. */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public enum Block { OUTLINE }

    public enum Fluid { NONE }
}
