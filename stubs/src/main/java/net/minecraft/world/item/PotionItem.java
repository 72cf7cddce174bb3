// Stand-in for the host (the block game), not the host: a drinkable potion, applying its potion's instant effects (lasting effects are not kept: nothing reads them).
package net.minecraft.world.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Properties props) { super(props); }

    /** finishUsingItem: on the server, instant effects act at once; the stack shrinks. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            for (MobEffectInstance e : PotionUtils.m_43547_(stack)) {
                if (e.m_19544_().m_8093_()) e.m_19544_().m_19461_(null, null, entity, e.m_19564_(), 1.0);
            }
        }
        stack.count--;
        return stack;
    }
}
