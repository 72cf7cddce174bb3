// Stand-in for the host (the block game / its loader), not the host: a screen holding widgets; clicks go to the widget under the mouse and focus it, keys and typed characters to the focused one.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    /** The widgets added by init, in order (each is drawn and gets input). */
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Called by Minecraft.m_91152_ with the window size: clears the widgets and runs init. */
    public void m_6575_(Minecraft mc, int width, int height) {
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : new ArrayList<>(children)) w.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics gfx) { gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : new ArrayList<>(children)) {
            if (w.m_6375_(mx, my, button)) {
                if (focused != w) {
                    if (focused != null) focused.m_93692_(false);
                    focused = w;
                    w.m_93692_(true);
                }
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mx, double my, double delta) {
        for (AbstractWidget w : children) if (w.m_5953_(mx, my) && w.m_6050_(mx, my, delta)) return true;
        return false;
    }

    /** Escape closes the screen; other keys go to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            Minecraft.m_91087_().m_91152_(null);
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    public boolean m_7043_() { return true; }
}
