package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.network.CastSpellPacket;
import com.zallenix.kianisspells.network.CycleSpellPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Each click of the cycle key moves the held book's selection by one; each click of the cast key casts. */
@Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        while (KeyBindings.CYCLE_SPELL.m_90859_()) KianisSpells.CHANNEL.sendToServer(new CycleSpellPacket(1));
        while (KeyBindings.CAST_SPELL.m_90859_()) KianisSpells.CHANNEL.sendToServer(new CastSpellPacket());
    }
}
