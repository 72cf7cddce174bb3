package com.zallenix.kianisspells.effect;

import com.zallenix.kianisspells.mana.ManaSystem;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Instant effect: restores mana to full on apply and displays
 * an action bar message showing how much mana was restored.
 */
public class ManaRestoreEffect extends MobEffect {

    public ManaRestoreEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x4A8CFF); // blue
    }

    @Override
    public boolean m_8093_() {
        return true;
    }

    @Override
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource,
                         LivingEntity target, int amplifier, double health) {
        // Non-player targets are ignored, and nothing is shown to them.
        if (!(target instanceof Player player)) return;

        float before   = ManaSystem.getMana(player);
        // The gain is measured against MAX_MANA, the same full value that is set. For example,
        // before 37.4 gives 62.6, shown as "+63 mana" because %.0f rounds.
        ManaSystem.setMana(player, ManaSystem.MAX_MANA);

        float gained = ManaSystem.MAX_MANA - before;
        player.m_5661_(Component.m_237113_(String.format("§b+%.0f mana", gained)), true);
    }
}
