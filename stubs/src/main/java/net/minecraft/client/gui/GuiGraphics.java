// Stand-in for the host (the block game / its loader), not the host: a recording canvas: drawn strings and filled boxes are kept in lists, through the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** Host-facing: what was drawn, in drawing order, in screen coordinates. */
    public final List<Text> strings = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(new Text(text, pose.mapX(x), pose.mapY(y), color));
    }

    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.text(), x, y, color, shadow);
    }

    /** Centred on x. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        m_280056_(font, s, x - font.m_92895_(s) / 2, y, color, true);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(pose.mapX(x1), pose.mapY(y1), pose.mapX(x2), pose.mapY(y2), color));
    }

    /** Scissor on/off: clipping is not modelled (nothing is drawn). */
    public void m_280588_(int x1, int y1, int x2, int y2) {}

    public void m_280618_() {}
}
