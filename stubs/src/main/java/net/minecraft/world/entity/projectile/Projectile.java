// Stand-in for the host (the block game), not the host: a projectile starting at its shooter's eye; shoot sets the motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    /** A cube of the given size, starting just below the shooter's eye. */
    protected Projectile(float size, Level level, LivingEntity shooter) {
        super(new EntityType<>(null, size, size), level);
        Vec3 eye = shooter.m_146892_();
        m_6034_(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_);
    }

    /** Motion = unit direction times speed (inaccuracy spread left out). */
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(speed));
    }
}
