// Stand-in for the host (the block game), not the host: a fireball-like projectile that accelerates along its power vector.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    /** Host-facing: acceleration per tick, the given direction scaled to length 0.1. */
    public final Vec3 accel;

    protected AbstractHurtingProjectile(float size, Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(size, level, shooter);
        Vec3 d = new Vec3(dx, dy, dz);
        accel = d.m_82556_() == 0 ? Vec3.f_82478_ : d.m_82541_().m_82490_(0.1);
    }
}
