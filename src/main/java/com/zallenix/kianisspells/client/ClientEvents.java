/*
 * Registers the mod's client-only HUD overlays and key mappings during the mod-bus registration
 * events. The subscriber is limited to the client distribution, so a dedicated server never loads
 * the overlay or key classes through it.
 */
package com.zallenix.kianisspells.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Each string id must be distinct among the registered overlays. registerAboveAll stacks
        // these three over the vanilla HUD layers.
        event.registerAboveAll("kianisspells_mana",  new ManaOverlay());
        event.registerAboveAll("kianisspells_spells", new SpellBookHud());
        event.registerAboveAll("kianisspells_text",   new ClientTextOverlay());
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.CYCLE_SPELL);
        event.register(KeyBindings.CAST_SPELL);
    }
}
