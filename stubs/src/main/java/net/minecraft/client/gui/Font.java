// Stand-in for the host (the block game / its loader), not the host: a font with a fixed glyph width of 6 px, line height 9 and word wrap.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    /** Width in px: 6 per glyph; a formatting code (section sign + one char) takes no room. */
    public int m_92895_(String text) {
        int glyphs = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else glyphs++;
        }
        return glyphs * 6;
    }

    /** Wraps at spaces to lines of at most maxWidth px (a longer word is cut); newlines break lines. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (m_92895_(next) <= maxWidth) { line = next; continue; }
                if (!line.isEmpty()) out.add(new FormattedCharSequence(line));
                line = word;
                while (m_92895_(line) > maxWidth && line.length() > 1) {
                    int n = 1;
                    while (n < line.length() - 1 && m_92895_(line.substring(0, n + 1)) <= maxWidth) n++;
                    out.add(new FormattedCharSequence(line.substring(0, n)));
                    line = line.substring(n);
                }
            }
            out.add(new FormattedCharSequence(line));
        }
        return out;
    }
}
