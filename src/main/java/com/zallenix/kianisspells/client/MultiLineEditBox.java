/*
 * Keeps the whole content in one string with newlines; cursor and selectionAnchor are character
 * offsets into it, and the selection is the range between them. Line positions are never cached:
 * lineStartIndex, lineOfIndex, lineCount and lineLength rescan the string on each call, so every
 * edit is seen at once. Key, character, click, drag and scroll handlers change text, cursor or
 * scrollLine. The render method then scrolls to the cursor line, clamps scrollLine and draws text,
 * selection, caret and scrollbar.
 */
package com.zallenix.kianisspells.client;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

/** Minimal multi-line text editor widget with scrolling and selection. */
public class MultiLineEditBox extends AbstractWidget {
    /**
     * Highest allowed scrollLine, lineCount minus the visible line count and never below 0; only
     * clampScroll writes it, and a value above 0 turns on the scrollbar and the right padding.
     */
    private int maxScroll = 0;
    private final Font font;
    private String text = "";
    /**
     * Caret offset, kept within 0..text.length(); equal to selectionAnchor when nothing is
     * selected.
     */
    private int cursor = 0;
    private int selectionAnchor = 0;
    /**
     * Index of the first line drawn.
     */
    private int scrollLine = 0;
    /**
     * Length cap: setValue truncates to it, while insertions and pastes that would pass it are
     * dropped whole rather than cut.
     */
    private int maxLength = 8192;
    private boolean focused = false;
    /**
     * Cursor line seen at the previous render; the initial -1 makes the first render scroll the
     * cursor into view.
     */
    private int lastCursorLine = -1;

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Null becomes empty text. The cursor goes to the end with no selection and the view to the
     * top; if the cursor's line differs from lastCursorLine, the next render scrolls down to it.
     */
    public void setValue(String value) {
        this.text = value == null ? "" : value;
        if (text.length() > maxLength) text = text.substring(0, maxLength);
        cursor = text.length();
        selectionAnchor = cursor;
        scrollLine = 0;
    }

    public String getValue() { return text; }
    public void setMaxLength(int len) { this.maxLength = len; }

    @Override
    public void m_93692_(boolean focused) {
        super.m_93692_(focused);
        this.focused = focused;
    }

    @Override
    public void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        int borderColor = focused ? 0xFFFFFFFF : 0xFF808080;
        gfx.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xFF101010);
        gfx.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, borderColor);
        gfx.m_280509_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, borderColor);
        gfx.m_280509_(m_252754_(), m_252907_(), m_252754_() + 1, m_252907_() + f_93619_, borderColor);
        gfx.m_280509_(m_252754_() + f_93618_ - 1, m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, borderColor);

        // Each line takes font.f_92710_ + 2 pixels and 6 pixels of the height are padding, so with
        // f_92710_ 9 and height 100 the view shows (100 - 6) / 11 = 8 lines, never fewer than 1.
        int lineHeight = font.f_92710_ + 2;
        int visibleLines = Math.max(1, (f_93619_ - 6) / lineHeight);

        // The -1 limit keeps trailing empty strings, so text ending in a newline has a final empty
        // line the cursor can sit on, which matches lineCount.
        String[] lines = text.split("\n", -1);
        int cursorLine = lineOfIndex(cursor);
        int cursorCol = cursor - lineStartIndex(cursorLine);
        // Follow the cursor only when it changes line, so mouse scrolling is kept
        if (cursorLine != lastCursorLine) {
            lastCursorLine = cursorLine;
            if (cursorLine < scrollLine) scrollLine = cursorLine;
            if (cursorLine >= scrollLine + visibleLines) scrollLine = cursorLine - visibleLines + 1;
        }
        // Also refreshes maxScroll, which deletions may have lowered since the last call.
        clampScroll();

        int selStart = Math.min(cursor, selectionAnchor);
        int selEnd = Math.max(cursor, selectionAnchor);

        // Narrows the clip area so text stops short of the 3-pixel scrollbar track.
        int rightPad = maxScroll > 0 ? 6 : 0;
        gfx.m_280588_(m_252754_() + 1, m_252907_() + 1, m_252754_() + f_93618_ - 1 - rightPad, m_252907_() + f_93619_ - 1);
        int y = m_252907_() + 3;
        for (int i = scrollLine; i < lines.length && i < scrollLine + visibleLines; i++) {
            String line = lines[i];
            int lineStart = lineStartIndex(i);
            int lineEnd = lineStart + line.length();
            // Highlights the selection's part on this line; when the selection runs past the line
            // end, 3 extra pixels show that the newline is included.
            if (selStart != selEnd && selStart <= lineEnd && selEnd >= lineStart) {
                // Offsets are clipped to the line: line start 10, length 5 and selection 12..20
                // give a = 2 and b = 5.
                int a = Math.max(0, selStart - lineStart);
                int b = Math.min(line.length(), selEnd - lineStart);
                int x1 = m_252754_() + 3 + font.m_92895_(line.substring(0, a));
                int x2 = m_252754_() + 3 + font.m_92895_(line.substring(0, b));
                if (selEnd > lineEnd) x2 += 3;
                gfx.m_280509_(x1, y - 1, x2, y + font.f_92710_ + 1, 0xFF3050B0);
            }
            gfx.m_280056_(font, line, m_252754_() + 3, y, 0xFFE0E0E0, false);
            // The caret appears only on the cursor line while focused, switching on and off every
            // 500 units of Util.m_137550_().
            if (i == cursorLine && focused && (Util.m_137550_() / 500) % 2 == 0) {
                int cx = m_252754_() + 3 + font.m_92895_(line.substring(0, Math.min(cursorCol, line.length())));
                gfx.m_280509_(cx, y - 1, cx + 1, y + font.f_92710_, 0xFFFFFFFF);
            }
            y += lineHeight;
        }
        gfx.m_280618_();

        if (maxScroll > 0) {
            int trackX = m_252754_() + f_93618_ - 5;
            int trackY = m_252907_() + 2;
            int trackH = f_93619_ - 4;
            // The thumb height follows the share of lines visible, with a minimum of 15, and its
            // offset scales scrollLine / maxScroll over the free track: track 96, 8 of 32 lines
            // and scrollLine 12 of 24 give thumb 24 at trackY + 36.
            int thumbH = Math.max(15, trackH * visibleLines / lines.length);
            int thumbY = trackY + (trackH - thumbH) * scrollLine / maxScroll;
            gfx.m_280509_(trackX, trackY, trackX + 3, trackY + trackH, 0xFF202020);
            gfx.m_280509_(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xFF909090);
        }
    }

    /**
     * Uses the same visible-line formula as rendering, so both agree on maxScroll.
     */
    private void clampScroll() {
        int lineHeight = font.f_92710_ + 2;
        int visibleLines = Math.max(1, (f_93619_ - 6) / lineHeight);
        maxScroll = Math.max(0, lineCount() - visibleLines);
        scrollLine = Mth.m_14045_(scrollLine, 0, maxScroll);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (mx < m_252754_() || mx >= m_252754_() + f_93618_ || my < m_252907_() || my >= m_252907_() + f_93619_) return false;
        scrollLine -= (int) Math.signum(delta) * 3;
        clampScroll();
        return true;
    }

    private int lineStartIndex(int lineIndex) {
        int idx = 0;
        for (int i = 0; i < lineIndex; i++) {
            int nl = text.indexOf('\n', idx);
            if (nl < 0) return text.length();
            idx = nl + 1;
        }
        return idx;
    }

    private int lineOfIndex(int idx) {
        int line = 0;
        int cap = Math.min(idx, text.length());
        for (int i = 0; i < cap; i++) if (text.charAt(i) == '\n') line++;
        return line;
    }

    /**
     * Newlines plus one, so empty text counts as one line.
     */
    private int lineCount() {
        int n = 1;
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') n++;
        return n;
    }

    /**
     * Characters up to the next newline or the end, excluding the newline.
     */
    private int lineLength(int lineIndex) {
        int start = lineStartIndex(lineIndex);
        int nl = text.indexOf('\n', start);
        return (nl < 0 ? text.length() : nl) - start;
    }

    /**
     * Clamps to 0..text.length(); without extendSelection the anchor follows and the selection
     * collapses, with it the anchor stays so the selection grows or shrinks.
     */
    private void moveCursor(int newPos, boolean extendSelection) {
        cursor = Mth.m_14045_(newPos, 0, text.length());
        if (!extendSelection) selectionAnchor = cursor;
    }

    private boolean hasSelection() { return cursor != selectionAnchor; }

    /**
     * Removes the range between the two ends and collapses both at its start; does nothing without
     * a selection.
     */
    private void deleteSelection() {
        if (!hasSelection()) return;
        int a = Math.min(cursor, selectionAnchor);
        int b = Math.max(cursor, selectionAnchor);
        text = text.substring(0, a) + text.substring(b);
        cursor = a;
        selectionAnchor = a;
    }

    /**
     * Ignores selectionAnchor and then resets it, so callers delete any selection first; a string
     * that would pass maxLength is rejected whole and the text is left as it is.
     */
    private void insertAtCursor(String s) {
        if (text.length() + s.length() > maxLength) return;
        text = text.substring(0, cursor) + s + text.substring(cursor);
        cursor += s.length();
        selectionAnchor = cursor;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (mx < m_252754_() || mx >= m_252754_() + f_93618_ || my < m_252907_() || my >= m_252907_() + f_93619_) {
            m_93692_(false);
            return false;
        }
        m_93692_(true);
        if (button != 0) return true;
        int pos = indexAtScreen((int) mx, (int) my);
        long now = Util.m_137550_();
        if (now - lastClickTime < 300 && Math.abs(pos - lastClickPos) < 3) {
            selectWordAt(pos);
            lastClickTime = 0;
            dragging = false;
        } else {
            lastClickTime = now;
            lastClickPos = pos;
            moveCursor(pos, false);
            dragging = true;
        }
        return true;
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (button == 0) dragging = false;
        return false;
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (!dragging || button != 0) return false;
        int pos = indexAtScreen((int) mx, Mth.m_14045_((int) my, m_252907_(), m_252907_() + f_93619_ - 1));
        moveCursor(pos, true);
        return true;
    }

    /**
     * Spreads out from pos over word characters, so in "foo bar" pos 5 selects 4..7; with no word
     * character at pos both ends stay at pos and only the cursor moves.
     */
    private void selectWordAt(int pos) {
        int a = pos, b = pos;
        while (a > 0 && isWordChar(text.charAt(a - 1))) a--;
        while (b < text.length() && isWordChar(text.charAt(b))) b++;
        cursor = b;
        selectionAnchor = a;
    }

    /**
     * The row is (mouseY - top - 2) / lineHeight + scrollLine, clamped to existing lines. The
     * column grows while the first col + 1 characters are narrower than relX, so with 6-pixel
     * glyphs relX 10 gives col 1.
     */
    private int indexAtScreen(int mouseX, int mouseY) {
        int lineHeight = font.f_92710_ + 2;
        int line = (mouseY - m_252907_() - 2) / lineHeight + scrollLine;
        line = Mth.m_14045_(line, 0, lineCount() - 1);
        int lineStart = lineStartIndex(line);
        String lineText = text.substring(lineStart, lineStart + lineLength(line));
        int relX = mouseX - m_252754_() - 2;
        int col = 0;
        while (col < lineText.length() && font.m_92895_(lineText.substring(0, col + 1)) < relX) col++;
        return lineStart + col;
    }

    /**
     * dragging is set by a single left press and cleared on release or a double press;
     * lastClickTime and lastClickPos detect double presses.
     */
    private boolean dragging = false;
    private long lastClickTime = 0;
    private int lastClickPos = 0;

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!focused) return false;
        boolean ctrl = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
        boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;

        if (ctrl) {
            switch (keyCode) {
                case GLFW.GLFW_KEY_A -> { selectionAnchor = 0; cursor = text.length(); return true; }
                case GLFW.GLFW_KEY_C -> { copySelection(); return true; }
                // With no selection both calls do nothing.
                case GLFW.GLFW_KEY_X -> { copySelection(); deleteSelection(); return true; }
                case GLFW.GLFW_KEY_V -> { pasteClipboard(); return true; }
            }
        }
        switch (keyCode) {
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> {
                deleteSelection();
                insertAtCursor("\n");
                return true;
            }
            case GLFW.GLFW_KEY_TAB -> {
                deleteSelection();
                // Tab inserts four spaces, not a tab character.
                insertAtCursor("    ");
                return true;
            }
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (hasSelection()) { deleteSelection(); return true; }
                if (ctrl) {
                    // Skips non-word characters, then word characters, backwards: "foo bar  " with
                    // cursor 9 stops at 4 and leaves "foo ".
                    int p = cursor;
                    while (p > 0 && !isWordChar(text.charAt(p - 1))) p--;
                    while (p > 0 && isWordChar(text.charAt(p - 1))) p--;
                    text = text.substring(0, p) + text.substring(cursor);
                    cursor = p;
                    selectionAnchor = p;
                } else if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                    selectionAnchor = cursor;
                }
                return true;
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (hasSelection()) { deleteSelection(); return true; }
                if (ctrl) {
                    // The same scan runs forward; text from the cursor to p is removed and the
                    // cursor stays.
                    int p = cursor;
                    while (p < text.length() && !isWordChar(text.charAt(p))) p++;
                    while (p < text.length() && isWordChar(text.charAt(p))) p++;
                    text = text.substring(0, cursor) + text.substring(p);
                } else if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                }
                return true;
            }
            case GLFW.GLFW_KEY_LEFT -> {
                if (ctrl) {
                    int p = cursor;
                    while (p > 0 && !isWordChar(text.charAt(p - 1))) p--;
                    while (p > 0 && isWordChar(text.charAt(p - 1))) p--;
                    moveCursor(p, shift);
                } else moveCursor(cursor - 1, shift);
                return true;
            }
            case GLFW.GLFW_KEY_RIGHT -> {
                if (ctrl) {
                    int p = cursor;
                    while (p < text.length() && !isWordChar(text.charAt(p))) p++;
                    while (p < text.length() && isWordChar(text.charAt(p))) p++;
                    moveCursor(p, shift);
                } else moveCursor(cursor + 1, shift);
                return true;
            }
            case GLFW.GLFW_KEY_UP -> { moveVertical(-1, shift); return true; }
            case GLFW.GLFW_KEY_DOWN -> { moveVertical(1, shift); return true; }
            case GLFW.GLFW_KEY_HOME -> {
                if (ctrl) moveCursor(0, shift);
                else moveCursor(lineStartIndex(lineOfIndex(cursor)), shift);
                return true;
            }
            case GLFW.GLFW_KEY_END -> {
                if (ctrl) moveCursor(text.length(), shift);
                else {
                    int line = lineOfIndex(cursor);
                    moveCursor(lineStartIndex(line) + lineLength(line), shift);
                }
                return true;
            }
            case GLFW.GLFW_KEY_PAGE_UP -> { pageMove(-1, shift); return true; }
            case GLFW.GLFW_KEY_PAGE_DOWN -> { pageMove(1, shift); return true; }
        }
        return false;
    }

    private boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * Keeps the character column, cut to the target line's length; on the first or last line the
     * target is the current line, so the cursor stays.
     */
    private void moveVertical(int dir, boolean extendSelection) {
        int line = lineOfIndex(cursor);
        int col = cursor - lineStartIndex(line);
        int target = Mth.m_14045_(line + dir, 0, lineCount() - 1);
        moveCursor(lineStartIndex(target) + Math.min(col, lineLength(target)), extendSelection);
    }

    /**
     * The page is the full height over the line height, without the 6-pixel padding render
     * subtracts: height 100 and line height 11 give 9 lines.
     */
    private void pageMove(int dir, boolean extendSelection) {
        int lineHeight = font.f_92710_ + 2;
        int visible = Math.max(1, f_93619_ / lineHeight);
        int line = lineOfIndex(cursor);
        int col = cursor - lineStartIndex(line);
        int target = Mth.m_14045_(line + dir * visible, 0, lineCount() - 1);
        moveCursor(lineStartIndex(target) + Math.min(col, lineLength(target)), extendSelection);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!focused) return false;
        if (c < 32 || c == 127) return false;
        if (text.length() >= maxLength) return false;
        deleteSelection();
        insertAtCursor(String.valueOf(c));
        return true;
    }

    /**
     * Without a selection the clipboard is left unchanged.
     */
    private void copySelection() {
        if (!hasSelection()) return;
        int a = Math.min(cursor, selectionAnchor);
        int b = Math.max(cursor, selectionAnchor);
        Minecraft.m_91087_().f_91068_.m_90911_(text.substring(a, b));
    }

    /**
     * CRLF and lone CR become LF, and control characters other than newline and tab are dropped.
     * The length check subtracts the selection about to be replaced: text 8000, selection 100 and
     * clip 300 give 8200, above 8192, so nothing is pasted.
     */
    private void pasteClipboard() {
        String clip = Minecraft.m_91087_().f_91068_.m_90876_();
        if (clip == null || clip.isEmpty()) return;
        clip = clip.replace("\r\n", "\n").replace('\r', '\n');
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < clip.length(); i++) {
            char c = clip.charAt(i);
            if (c >= 32 || c == '\n' || c == '\t') sb.append(c);
        }
        clip = sb.toString();
        int removeLen = Math.abs(cursor - selectionAnchor);
        if (text.length() - removeLen + clip.length() > maxLength) return;
        deleteSelection();
        insertAtCursor(clip);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narration) {
        m_168802_(narration);
    }
}
