// Stand-in for the host (the block game / its loader), not the host: a 2D pose stack (translate + scale) that GuiGraphics applies to recorded positions.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> saved = new ArrayDeque<>();
    /** {translate x, translate y, scale x, scale y} */
    private float[] top = {0, 0, 1, 1};

    public void m_85836_() { saved.push(top.clone()); }

    public void m_85849_() { top = saved.pop(); }

    public void m_252880_(float x, float y, float z) {
        top[0] += top[2] * x;
        top[1] += top[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        top[2] *= x;
        top[3] *= y;
    }

    /** Host-facing: maps a point through the current pose. */
    public int mapX(int x) { return Math.round(top[0] + top[2] * x); }

    public int mapY(int y) { return Math.round(top[1] + top[3] * y); }
}
