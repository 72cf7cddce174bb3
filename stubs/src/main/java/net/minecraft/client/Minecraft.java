// Stand-in for the host (the block game / its loader), not the host: the client singleton with its player, options, font, clipboard and current screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class Minecraft {
    /** Host-facing: the fixed window size screens and overlays get. */
    public static final int WIDTH = 854, HEIGHT = 480;
    private static Minecraft instance;

    public Player f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public Screen f_91080_;
    private final ForgeGui gui = new ForgeGui();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
    }

    /** Host-facing: runs every registered overlay, in registration order, into a fresh record. */
    public GuiGraphics renderOverlays() {
        GuiGraphics g = new GuiGraphics();
        for (IGuiOverlay o : ForgeGui.OVERLAYS.values()) o.render(gui, g, 0f, WIDTH, HEIGHT);
        return g;
    }

    /** Host-facing: renders the current screen (mouse off-screen) into a fresh record. */
    public GuiGraphics renderScreen() {
        GuiGraphics g = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(g, -1, -1, 0f);
        return g;
    }
}
