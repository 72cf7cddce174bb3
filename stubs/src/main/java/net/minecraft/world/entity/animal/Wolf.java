// Stand-in for the host (the block game), not the host: the Wolf mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    public Wolf(EntityType<?> type, Level level) { super(type, level); }
}
