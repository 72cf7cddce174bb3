// Stand-in for the host (the block game), not the host: evoker fangs placed in the world.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    /** Host-facing: ticks before the bite, and who placed them. */
    public final int warmupDelay;
    public final LivingEntity owner;

    /** yaw in degrees, as the mod passes it. */
    public EvokerFangs(Level level, double x, double y, double z, float yaw, int warmupDelay, LivingEntity owner) {
        super(new EntityType<>(null, 0.5F, 0.8F), level);
        m_7678_(x, y, z, yaw, 0F);
        this.warmupDelay = warmupDelay;
        this.owner = owner;
    }
}
