// Stand-in for the host (the block game), not the host: the ThrownEgg projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownEgg extends Projectile {
    public ThrownEgg(Level level, LivingEntity shooter) { super(0.25F, level, shooter); }
}
