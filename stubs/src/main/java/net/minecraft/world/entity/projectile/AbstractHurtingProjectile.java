// Stand-in for the host (the block game), not the host: a fireball-like projectile (its power vector is not kept: nothing reads it).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractHurtingProjectile extends Projectile {
    protected AbstractHurtingProjectile(float size, Level level, LivingEntity shooter) {
        super(size, level, shooter);
    }
}
