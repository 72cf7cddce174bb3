/*
 * Keeps a static table of timed, positioned text labels that client code can set or clear by
 * string id, and draws the live ones as a HUD overlay each frame. set stores an absolute expiry
 * time; render first drops entries past that time and then paints the rest. The nested Lifecycle
 * listener empties the table on logout, so labels never outlive a session.
 */
package com.zallenix.kianisspells.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientTextOverlay implements IGuiOverlay {

    private static class Entry {
        String text;
        float x, y;
        int color;
        long expiresAt;
    }

    private static final Map<String, Entry> entries = new HashMap<>();

    /**
     * Calling again with the same id replaces the earlier label and restarts its timer.
     */
    public static void set(String id, String text, float x, float y, int color, int ticks) {
        Entry e = new Entry();
        e.text = text;
        e.x = x;
        e.y = y;
        e.color = color;
        // The 50L keeps the product in long arithmetic; 40 ticks expire 2000 ms past the current
        // clock time.
        e.expiresAt = Util.m_137550_() + ticks * 50L;
        entries.put(id, e);
    }

    public static void clear(String id) {
        entries.remove(id);
    }

    public static void clearAll() {
        entries.clear();
    }

    @Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class Lifecycle {
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            clearAll();
        }
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        long now = Util.m_137550_();
        // The test is strictly less than, so an entry whose expiry equals now survives that frame;
        // a label set with 0 ticks disappears once the clock moves past the time it was set.
        entries.entrySet().removeIf(en -> en.getValue().expiresAt < now);

        // x and y are fractions of the screen size
        for (Entry e : entries.values()) {
            int px = (int)(e.x * width);
            int py = (int)(e.y * height);
            // The -1 limit keeps trailing empty pieces, so "a\n" yields a second, blank line. Each
            // line then steps down by the font's height field plus 1.
            String[] lines = e.text.split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                gfx.m_280056_(mc.f_91062_, lines[i], px, py + i * (mc.f_91062_.f_92710_ + 1), e.color, true);
            }
        }
    }
}
