// Stand-in for the host (the block game), not the host: an arrow with its pickup rule (set by the mod, read by nothing).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED }

    public Pickup f_36705_;

    protected AbstractArrow(Level level, LivingEntity shooter) {
        super(0.5F, level, shooter);
    }
}
