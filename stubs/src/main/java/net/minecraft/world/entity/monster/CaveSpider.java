// Stand-in for the host (the block game), not the host: the CaveSpider mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CaveSpider extends Spider {
    public CaveSpider(EntityType<?> type, Level level) { super(type, level); }
}
