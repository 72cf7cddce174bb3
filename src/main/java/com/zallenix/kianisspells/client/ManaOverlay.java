/*
 * Draws a 100 by 6 pixel mana bar 10 pixels from the top and right edges: a black one-pixel frame,
 * a dark track and a blue fill that starts at the right end and grows leftward. The fill width is
 * the truncated share of ClientManaState.mana in ManaSystem.MAX_MANA, so half mana fills x + 50 to
 * x + 100. The label below shows mana and maximum as whole numbers, plus the longest cooldown at
 * 20 ticks per second, so 30 ticks gives "(1.5s)".
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.mana.ManaSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class ManaOverlay implements IGuiOverlay {
    @Override
    public void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        float mana = ClientManaState.mana;
        int cd = ClientManaState.getMaxCooldown();

        int barW = 100;
        int barH = 6;
        int x = width - barW - 10;
        int y = 10;

        gfx.m_280509_(x - 1, y - 1, x + barW + 1, y + barH + 1, 0xFF000000);
        gfx.m_280509_(x, y, x + barW, y + barH, 0xFF1E1E3A);
        int fillW = (int) ((mana / ManaSystem.MAX_MANA) * barW);
        if (fillW > 0) gfx.m_280509_(x + barW - fillW, y, x + barW, y + barH, 0xFF4A8CFF);

        String label = String.format("%.0f / %.0f", mana, ManaSystem.MAX_MANA);
        if (cd > 0) label += String.format("  (%.1fs)", cd / 20f);
        gfx.m_280056_(mc.f_91062_, label, x, y + barH + 3, 0xFFFFFF, true);
    }
}
