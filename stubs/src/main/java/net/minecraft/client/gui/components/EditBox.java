// Stand-in for the host (the block game / its loader), not the host: a one-line text field: typed characters append, Backspace deletes, length capped.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int length) {
        maxLength = length;
        m_94144_(value);
    }

    public void m_94144_(String text) {
        value = text.substring(0, Math.min(text.length(), maxLength));
    }

    public String m_94155_() { return value; }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Unlike the real EditBox, this one accepts the section sign and always appends instead of
        // inserting at a cursor.
        if (!focus || c < 32 || c == 127) return false;
        if (value.length() < maxLength) value += c;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The real box also handles arrows, Delete and clipboard keys.
        if (!focus || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        gfx.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, focus ? 0xFFFFFFFF : 0xFFA0A0A0);
        gfx.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
        gfx.m_280056_(font, value, x + 4, y + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }
}
