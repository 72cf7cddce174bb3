// Stand-in for the host (the block game), not the host: lightning bolt entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<?> type, Level level) { super(type, level); }
}
