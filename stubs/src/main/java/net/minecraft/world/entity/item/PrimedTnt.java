// Stand-in for the host (the block game), not the host: primed TNT placed in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    /** Who lit it is not kept: nothing reads it. */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        super(new EntityType<>(null, 0.98F, 0.98F), level);
        m_6034_(x, y, z);
    }
}
