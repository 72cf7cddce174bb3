/*
 * Registers on the client mod event bus one color handler each for the mana potion and splash mana
 * potion items, both with the same rule: tint layer 0 takes the color PotionUtils.m_43575_
 * computes from the stack, and every other layer gets opaque white, which leaves it untinted.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.KianisSpells;

import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientItemColors {

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, layer) -> layer == 0 ? PotionUtils.m_43575_(stack) : 0xFFFFFFFF,
                KianisSpells.MANA_POTION_ITEM.get());
        event.register((stack, layer) -> layer == 0 ? PotionUtils.m_43575_(stack) : 0xFFFFFFFF,
                KianisSpells.SPLASH_MANA_POTION_ITEM.get());
    }
}
