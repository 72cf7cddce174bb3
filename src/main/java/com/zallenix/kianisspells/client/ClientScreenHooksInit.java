/*
 * Fills the opener slots in ClientScreenHooks once client setup runs, so item code that only calls
 * those slots ends up opening the real screens. On a server this class is never loaded, and the
 * slots keep their do-nothing defaults.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.item.ClientScreenHooks;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientScreenHooksInit {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ClientScreenHooks.openPaper = (stack, hand) -> Minecraft.m_91087_().m_91152_(new SpellEditorScreen(stack, hand));
        ClientScreenHooks.openBook  = (book, hand, slot) -> Minecraft.m_91087_().m_91152_(new SpellEditorScreen(book, hand, slot));
        ClientScreenHooks.openDoc   = ClientDocBook::open;
    }
}
