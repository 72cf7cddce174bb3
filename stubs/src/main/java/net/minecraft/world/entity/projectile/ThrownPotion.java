// Stand-in for the host (the block game), not the host: a thrown (splash) potion carrying its potion stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    /** Host-facing: the potion set by m_37446_. */
    public ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(Level level, LivingEntity shooter) { super(0.25F, level, shooter); }

    public void m_37446_(ItemStack stack) { item = stack; }
}
