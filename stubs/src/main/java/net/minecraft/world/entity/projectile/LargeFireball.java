// Stand-in for the host (the block game), not the host: the large fireball with its explosion power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LargeFireball extends AbstractHurtingProjectile {
    /** Host-facing: explosion power. */
    public final int explosionPower;

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int power) {
        super(1F, level, shooter, dx, dy, dz);
        explosionPower = power;
    }
}
