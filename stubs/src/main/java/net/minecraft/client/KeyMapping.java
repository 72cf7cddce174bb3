// Stand-in for the host (the block game / its loader), not the host: a named key binding the host presses and releases and the mod reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
    }

    public boolean m_90857_() { return down; }

    /** consumeClick: true once for each press not yet consumed. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** Host-facing: the player presses the key (one click) and holds it down. */
    public void press() {
        down = true;
        clicks++;
    }

    /** Host-facing: the player lets the key go. */
    public void release() { down = false; }
}
