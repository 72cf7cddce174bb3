// Stand-in for the host (the block game), not the host: the SmallFireball projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SmallFireball extends AbstractHurtingProjectile {
    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(0.3125F, level, shooter); }
}
