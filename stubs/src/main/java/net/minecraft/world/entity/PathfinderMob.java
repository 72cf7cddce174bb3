// Stand-in for the host (the block game), not the host: a mob that walks by path finding.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<?> type, Level level) { super(type, level); }
}
