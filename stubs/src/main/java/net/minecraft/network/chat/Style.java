// Stand-in for the host (the block game), not the host: the style of a Component (only its colour).
package net.minecraft.network.chat;

public final class Style {
    static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    /** withColor: a copy with this RGB colour. */
    public Style m_178520_(int rgb) {
        return new Style(rgb & 0xFFFFFF);
    }

    /** Host-facing: the RGB colour, null when unset. */
    public Integer getColor() {
        return color;
    }
}
