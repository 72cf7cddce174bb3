package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.network.SyncKeyboardPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sends the three key axes to the server only when they change, and once more each time a
 * local player is present again.
 */
@Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientKeyboardTracker {
    private static byte lastX = 0, lastY = 0, lastZ = 0;
    private static boolean sent = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Resetting here makes the next tick with a local player present send a packet even if all
        // axes read 0.
        if (mc.f_91074_ == null) { sent = false; lastZ = lastY = lastX = 0; return; }

        byte x = 0, y = 0, z = 0;
        // Each axis is 1, -1 or 0; if both keys of a pair are down, the first check wins and gives
        // 1.
        if (mc.f_91066_.f_92085_.m_90857_()) x = 1;
        else if (mc.f_91066_.f_92087_.m_90857_()) x = -1;

        if (mc.f_91066_.f_92089_.m_90857_()) y = 1;
        else if (mc.f_91066_.f_92090_.m_90857_()) y = -1;

        if (mc.f_91066_.f_92088_.m_90857_()) z = 1;
        else if (mc.f_91066_.f_92086_.m_90857_()) z = -1;

        if (!sent || x != lastX || y != lastY || z != lastZ) {
            sent = true;
            lastX = x; lastY = y; lastZ = z;
            KianisSpells.CHANNEL.sendToServer(new SyncKeyboardPacket(x, y, z));
        }
    }
}
