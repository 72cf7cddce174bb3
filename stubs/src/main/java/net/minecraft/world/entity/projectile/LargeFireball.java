// Stand-in for the host (the block game), not the host: the large fireball (its explosion power is not kept: nothing reads it).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LargeFireball extends AbstractHurtingProjectile {
    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int power) {
        super(1F, level, shooter);
    }
}
