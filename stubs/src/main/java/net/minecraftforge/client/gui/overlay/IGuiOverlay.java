// Stand-in for the host (the block game / its loader), not the host: a HUD overlay drawn each frame.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height);
}
