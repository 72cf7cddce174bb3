/*
 * Shows documentation pages on one fixed 260x190 sheet centred on the screen, splitting each
 * source Page into as many display pages as its content needs. The layout pass rebuilds
 * displayPages and sortKeyToDisplayIndex from rawPages. Drawing, clicking and key handling all
 * read the shared current index into displayPages. Every button, click or key change to current is
 * followed by updateButtons, so the arrow buttons track the ends of the list. Index pages draw one
 * IndexEntry per row, and a left click on a row jumps to the first display page whose raw sortKey
 * matches the row's target.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.docs.DocumentationLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.lwjgl.glfw.GLFW;

/**
 * Wide documentation viewer.
 *
 * Overflow pagination: every doc Page is split into physical lines; when the
 * body exceeds the lines that fit, it continues on "page b/n" pages of the
 * same entry. The index renders plain aligned lines (one IndexEntry each),
 * so hover/click map by simple coords.
 */
public class WideBookScreen extends Screen {

    private static final int PAGE_W = 260;
    private static final int PAGE_H = 190;
    private static final int PAD = 12;
    /**
     * FONT_SCALE is used in three places that must agree: the wrap width, the count of fitting
     * lines, and the hover row height.
     */
    private static final float FONT_SCALE = 0.9F;
    private static final int HEADER_Y = 7;
    private static final int DIVIDER_Y = 19;
    /**
     * These offsets are measured from the sheet's top edge; hoveredEntry also starts counting rows
     * at BODY_Y.
     */
    private static final int BODY_Y = 26;

    /** One physical page: either wrapped prose lines or aligned index rows, with overflow part markers. */
    private record DisplayPage(String chapterLabel, String title, int pageNum, int pageTotal,
                               List<FormattedCharSequence> lines, List<DocumentationLoader.IndexEntry> entries) {
        /**
         * This test depends on exactly one of lines or entries being non-null, which the layout
         * loop guarantees for every page it builds.
         */
        boolean isIndex() { return entries != null; }
    }

    private final List<DocumentationLoader.Page> rawPages;
    private final List<DisplayPage> displayPages = new ArrayList<>();
    /** sortKey -> FIRST display page for that entry, so links land on page 1 of overflowed entries. */
    private final Map<String, Integer> sortKeyToDisplayIndex = new HashMap<>();
    /**
     * current is kept across rebuilds and clamped afterwards, so a new layout pass keeps the
     * reader on the same page when that page still exists.
     */
    private int current = 0;
    private Button prevBtn;
    private Button nextBtn;

    public WideBookScreen(List<DocumentationLoader.Page> pages) {
        super(Component.m_237113_("Zallenix's Grimoire"));
        this.rawPages = pages;
    }

    /**
     * Worked numbers: bodyPx = 190 - 26 - 6 = 158. With f_92710_ = 9, lineH = round(8.1) = 8 and
     * fitLines = 19. A 45-line text then becomes three parts of 19, 19 and 7 lines.
     */
    @Override
    protected void m_7856_() {
        // Lines that physically fit the body height at the scaled font.
        int bodyPx = PAGE_H - BODY_Y - 6;
        int lineH = Math.max(1, Math.round(this.f_96547_.f_92710_ * FONT_SCALE));
        int fitLines = Math.max(1, bodyPx / lineH);
        // (260 - 24) / 0.9 truncates to 262, which is about 236 px once drawn at the 0.9 scale.
        int wrapWidth = (int) ((PAGE_W - PAD * 2) / FONT_SCALE); // scaled by 0.9 at draw time

        displayPages.clear();
        sortKeyToDisplayIndex.clear();
        for (DocumentationLoader.Page p : rawPages) {
            // The key is recorded before this entry's parts are added, so it maps to part 1.
            // putIfAbsent makes any repeated sortKey point at its earliest raw page.
            sortKeyToDisplayIndex.putIfAbsent(p.sortKey(), displayPages.size());
            if (p.isIndex()) {
                List<DocumentationLoader.IndexEntry> all = p.entries();
                // The lower bound of 1 gives an empty entry one empty page, so it still has a
                // display index and a header.
                int parts = Math.max(1, (int) Math.ceil(all.size() / (double) fitLines));
                for (int part = 0; part < parts; part++) {
                    int from = part * fitLines;
                    int to = Math.min(all.size(), from + fitLines);
                    // The sublist is copied, so each DisplayPage owns its own list rather than a
                    // view into the full entry list.
                    displayPages.add(new DisplayPage(p.chapterLabel(), p.title(), part + 1, parts,
                            null, new ArrayList<>(all.subList(from, to))));
                }
            } else {
                List<FormattedCharSequence> all =
                        this.f_96547_.m_92923_(Component.m_237113_(p.text()), wrapWidth);
                int parts = Math.max(1, (int) Math.ceil(all.size() / (double) fitLines));
                for (int part = 0; part < parts; part++) {
                    int from = part * fitLines;
                    int to = Math.min(all.size(), from + fitLines);
                    displayPages.add(new DisplayPage(p.chapterLabel(), p.title(), part + 1, parts,
                            new ArrayList<>(all.subList(from, to)), null));
                }
            }
        }
        // The clamp runs after a rebuild that produced fewer pages; an empty list leaves current
        // at 0, and the draw and click paths guard that case with isEmpty.
        if (current >= displayPages.size()) {
            current = Math.max(0, displayPages.size() - 1);
        }

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        int btnY = cy + PAGE_H / 2 + 12;

        // Both arrows are new objects on each pass and replace the fields, so updateButtons can
        // only run after this point, which the final call ensures.
        prevBtn = Button.m_253074_(Component.m_237113_("<"), b -> { if (current > 0) current--; updateButtons(); })
                .m_252987_(cx - PAGE_W / 2 + 10, btnY, 30, 20).m_253136_();
        nextBtn = Button.m_253074_(Component.m_237113_(">"), b -> { if (current < displayPages.size() - 1) current++; updateButtons(); })
                .m_252987_(cx + PAGE_W / 2 - 40, btnY, 30, 20).m_253136_();
        this.m_142416_(prevBtn);
        this.m_142416_(nextBtn);
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"),
                b -> Minecraft.m_91087_().m_91152_(null))
                .m_252987_(cx - 40, btnY, 80, 20).m_253136_());

        updateButtons();
    }

    private void updateButtons() {
        // No wrap at the ends.
        prevBtn.f_93623_ = current > 0;
        nextBtn.f_93623_ = current < displayPages.size() - 1;
    }

    /** Index row under the cursor within the body, or -1. */
    private int hoveredEntry(int mouseX, int mouseY, int x0, int y0, int count) {
        if (mouseX < x0 + PAD || mouseX > x0 + PAGE_W - PAD) return -1;
        float rowH = this.f_96547_.f_92710_ * FONT_SCALE;
        float relY = mouseY - (y0 + BODY_Y);
        // Negative offsets are rejected before the cast, because the int cast truncates toward
        // zero and would turn -0.5 into row 0.
        if (relY < 0) return -1;
        int row = (int) (relY / rowH);
        return row >= 0 && row < count ? row : -1;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gfx);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        int x0 = cx - PAGE_W / 2;
        int y0 = cy - PAGE_H / 2;

        // --- layered leather-ish frame: shadow, border, page sheet ---
        gfx.m_280509_(x0 - 9, y0 - 9, x0 + PAGE_W + 9, y0 + PAGE_H + 9, 0xFF1A1208);
        gfx.m_280509_(x0 - 6, y0 - 6, x0 + PAGE_W + 6, y0 + PAGE_H + 6, 0xFF4A3A20);
        gfx.m_280509_(x0 - 3, y0 - 3, x0 + PAGE_W + 3, y0 + PAGE_H + 3, 0xFF6A5030);
        gfx.m_280509_(x0, y0, x0 + PAGE_W, y0 + PAGE_H, 0xFFE8DCC0);
        // inner hairline on the sheet
        gfx.m_280509_(x0, y0, x0 + PAGE_W, y0 + 1, 0xFFC0B090);
        gfx.m_280509_(x0, y0 + PAGE_H - 1, x0 + PAGE_W, y0 + PAGE_H, 0xFFC0B090);
        gfx.m_280509_(x0, y0, x0 + 1, y0 + PAGE_H, 0xFFC0B090);
        gfx.m_280509_(x0 + PAGE_W - 1, y0, x0 + PAGE_W, y0 + PAGE_H, 0xFFC0B090);

        // With no pages, only the frame and the widgets are drawn.
        if (displayPages.isEmpty()) {
            super.m_88315_(gfx, mouseX, mouseY, partialTick);
            return;
        }

        DisplayPage p = displayPages.get(current);

        // --- header: chapter · title (+ overflow "page b/n"), global page number ---
        String header = p.chapterLabel().isEmpty() ? p.title() : p.chapterLabel() + "  —  " + p.title();
        int hx = x0 + PAD;
        int hy = y0 + HEADER_Y;
        gfx.m_280056_(this.f_96547_, header, hx, hy, 0xFF7A6A48, false);
        if (p.pageTotal() > 1) {
            String pageStr = "page " + p.pageNum() + "/" + p.pageTotal();
            // The part marker starts 10 px after the header's measured width.
            gfx.m_280056_(this.f_96547_, pageStr, hx + this.f_96547_.m_92895_(header) + 10, hy, 0xFFB5A890, false);
        }
        // This counter counts display pages, so each overflow part adds one.
        String global = (current + 1) + " / " + displayPages.size();
        gfx.m_280056_(this.f_96547_, global, x0 + PAGE_W - PAD - this.f_96547_.m_92895_(global), hy, 0xFFB5A890, false);

        // --- divider ---
        gfx.m_280509_(x0 + PAD, y0 + DIVIDER_Y, x0 + PAGE_W - PAD, y0 + DIVIDER_Y + 1, 0xFFC0B090);

        // --- body at FONT_SCALE, left-aligned ---
        gfx.m_280168_().m_85836_();
        // Body rows are drawn from a local origin of 0,0; this transform moves them to the body
        // corner and scales them by FONT_SCALE until the matching pop after the loop.
        gfx.m_280168_().m_252880_(x0 + PAD, y0 + BODY_Y, 0);
        gfx.m_280168_().m_85841_(FONT_SCALE, FONT_SCALE, 1.0F);

        if (p.isIndex()) {
            int hovered = hoveredEntry(mouseX, mouseY, x0, y0, p.entries().size());
            int rowH = this.f_96547_.f_92710_;
            for (int i = 0; i < p.entries().size(); i++) {
                DocumentationLoader.IndexEntry e = p.entries().get(i);
                // The row found by hoveredEntry uses the highlight colour, so the hover test and
                // the drawing must use the same row geometry.
                int color = i == hovered ? 0xFF1A60A0 : 0xFF2A1E10;
                gfx.m_280056_(this.f_96547_, "→ " + e.label(), 0, i * rowH, color, false);
            }
        } else {
            int lineH = this.f_96547_.f_92710_;
            for (int i = 0; i < p.lines().size(); i++) {
                gfx.m_280649_(this.f_96547_, p.lines().get(i), 0, i * lineH, 0xFF2A1E10, false);
            }
        }
        gfx.m_280168_().m_85849_();

        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only the first mouse button on an index page can jump; every other click falls through
        // to super.
        if (button == 0 && !displayPages.isEmpty()) {
            DisplayPage p = displayPages.get(current);
            if (p.isIndex()) {
                int x0 = this.f_96543_ / 2 - PAGE_W / 2;
                int y0 = this.f_96544_ / 2 - PAGE_H / 2;
                int row = hoveredEntry((int) mx, (int) my, x0, y0, p.entries().size());
                if (row >= 0) {
                    DocumentationLoader.IndexEntry e = p.entries().get(row);
                    Integer target = sortKeyToDisplayIndex.get(e.targetSortKey());
                    // A target with no matching raw sortKey yields null, and the click then falls
                    // through to super.
                    if (target != null) {
                        current = target;
                        updateButtons();
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Left/right arrows navigate pages; everything else goes to super (ESC closes).
        if (keyCode == GLFW.GLFW_KEY_LEFT && current > 0) { current--; updateButtons(); return true; }
        if (keyCode == GLFW.GLFW_KEY_RIGHT && current < displayPages.size() - 1) { current++; updateButtons(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
