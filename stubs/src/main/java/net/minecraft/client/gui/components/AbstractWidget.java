// Stand-in for the host (the block game / its loader), not the host: a rectangular widget with position, size, active and focus flags and default input handlers.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    public int f_93618_, f_93619_;
    public boolean f_93623_ = true;
    protected final Component message;
    protected boolean focus;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public void m_93692_(boolean focused) { focus = focused; }

    public boolean m_5953_(double mx, double my) {
        return f_93623_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    /**
     * Renders at once, with no visibility check or hover update, which the game's render does
     * first.
     */
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        m_87963_(gfx, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick);

    /**
     * A left click inside the box returns true but calls no onClick and plays no sound, unlike the
     * game's widget.
     */
    public boolean m_6375_(double mx, double my, int button) { return button == 0 && m_5953_(mx, my); }

    public boolean m_6348_(double mx, double my, int button) { return false; }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { return false; }

    public boolean m_6050_(double mx, double my, double delta) { return false; }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean m_5534_(char c, int modifiers) { return false; }

    /** Narration is not modelled: nothing is spoken. */
    protected void m_168797_(NarrationElementOutput narration) {}

    protected void m_168802_(NarrationElementOutput narration) {}
}
