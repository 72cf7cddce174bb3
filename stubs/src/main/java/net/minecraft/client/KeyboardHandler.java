// Stand-in for the host (the block game / its loader), not the host: the keyboard handler's clipboard (a stored string).
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public String m_90876_() { return clipboard; }

    public void m_90911_(String text) { clipboard = text; }
}
