// Stand-in for the host (the block game), not the host: the Skeleton mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends PathfinderMob {
    public Skeleton(EntityType<?> type, Level level) { super(type, level); }
}
