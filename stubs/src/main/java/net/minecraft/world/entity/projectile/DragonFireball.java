// Stand-in for the host (the block game), not the host: the DragonFireball projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class DragonFireball extends AbstractHurtingProjectile {
    public DragonFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(1F, level, shooter); }
}
