// Stand-in for the host (the block game), not the host: the WitherSkull projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(0.3125F, level, shooter); }
}
