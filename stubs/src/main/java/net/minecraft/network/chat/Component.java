// Stand-in for the host (the block game), not the host: a piece of chat text with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    /** Literal text. */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** Translatable text; the stand-in has no language files, so its text is the key. */
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    /** withStyle: changes the style and returns this. */
    public Component m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    /** Host-facing. */
    public Style getStyle() {
        return style;
    }

    /** Host-facing: the text (for a translatable one: the key). */
    public String getString() {
        return text;
    }
}
