// Stand-in for the host (the block game), not the host: a thrown (splash) potion (its stack is not kept: nothing reads it).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    public ThrownPotion(Level level, LivingEntity shooter) { super(0.25F, level, shooter); }

    public void m_37446_(ItemStack stack) {}
}
