/*
 * Edits a spell's name and code stored in an ItemStack: either a loose paper or one numbered slot
 * of a book, depending on which constructor built the screen. The starting text comes from
 * SpellData through initialName and initialCode, which both switch on isBook. Save & Close writes
 * the edited values back into the local stack with the matching SpellData setters, sends a
 * SaveSpellPacket with the same values plus hand, isBook and slot, and then clears the current
 * screen. Cancel clears the screen without writing anything.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.network.SaveSpellPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** GUI for editing spell code and naming it. Used for both paper and grimoire pages. */
public class SpellEditorScreen extends Screen {

    private final ItemStack stack;
    private final InteractionHand hand;
    /**
     * isBook and slot together pick the storage target; slot is read only on the book paths.
     */
    private final boolean isBook;
    private final int slot;

    private MultiLineEditBox codeBox;
    private EditBox nameBox;

    public SpellEditorScreen(ItemStack paper, InteractionHand hand) {
        super(Component.m_237113_("Spell Editor"));
        this.stack = paper;
        this.hand = hand;
        this.isBook = false;
        // -1 marks "no slot"; the paper getters and setters never read it.
        this.slot = -1;
    }

    public SpellEditorScreen(ItemStack book, InteractionHand hand, int slot) {
        super(Component.m_237113_("Spell Editor"));
        this.stack = book;
        this.hand = hand;
        this.isBook = true;
        this.slot = slot;
    }

    private String initialName() {
        return isBook ? SpellData.getSlotName(stack, slot) : SpellData.getPaperName(stack);
    }

    private String initialCode() {
        return isBook ? SpellData.getSlotCode(stack, slot) : SpellData.getPaperCode(stack);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Route wheel events to the code box when the cursor is over it.
        if (codeBox != null && codeBox.m_5953_(mx, my)) {
            return codeBox.m_6050_(mx, my, delta);
        }
        return super.m_6050_(mx, my, delta);
    }

    /**
     * Lays out the widgets from fixed pixel sizes: a 180x18 name box 20 px from the right edge, a
     * code box filling the space between a 48 px top bar and a 52 px bottom bar, and two 120x20
     * buttons. For example, with f_96543_ = 400 and f_96544_ = 300 the code box is 360 wide and
     * 200 tall.
     */
    @Override
    protected void m_7856_() {
        int margin = 20;
        int topBar = 48;
        int bottomBar = 52;

        // --- name field: top-right ---
        int nameW = 180;
        int nameH = 18;
        int nameX = this.f_96543_ - margin - nameW;
        int nameY = 22;
        nameBox = new EditBox(this.f_96547_, nameX, nameY, nameW, nameH, Component.m_237113_("Name"));
        nameBox.m_94199_(32);
        nameBox.m_94144_(initialName());
        this.m_142416_(nameBox);

        // --- code box: gets all remaining space ---
        codeBox = new MultiLineEditBox(
            this.f_96547_, margin, topBar,
            this.f_96543_ - margin * 2,
            this.f_96544_ - topBar - bottomBar,
            Component.m_237113_("Spell Code")
        );
        // The cap is applied before the stored code is loaded into the box.
        codeBox.setMaxLength(16384);
        codeBox.setValue(initialCode());
        this.m_142416_(codeBox);

        // --- bottom buttons ---
        int btnW = 120;
        int btnH = 20;
        int btnY = this.f_96544_ - 30;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Save & Close"), btn -> {
            String code = codeBox.getValue();
            String name = nameBox.m_94155_().trim();
            // Blank or whitespace-only names become "Unnamed Spell", and that substituted name
            // goes into both the local stack and the packet.
            if (name.isEmpty()) name = "Unnamed Spell";
            if (isBook) {
                // The slot's existing type is read back and passed through unchanged, so only the
                // name and code change.
                SpellData.setSlot(stack, slot, name, code, SpellData.getSlotType(stack, slot));
            } else {
                SpellData.setPaperName(stack, name);
                SpellData.setPaperCode(stack, code);
            }
            // The packet repeats the name and code just written locally, along with hand, isBook
            // and slot, the same values that chose the target here.
            KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket(name, code, hand, isBook, slot));
            Minecraft.m_91087_().m_91152_(null);
        }).m_252987_(this.f_96543_ / 2 - btnW - 10, btnY, btnW, btnH).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), btn -> {
            Minecraft.m_91087_().m_91152_(null);
        }).m_252987_(this.f_96543_ / 2 + 10, btnY, btnW, btnH).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gfx);

        // title centered
        gfx.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        // label next to the name field
        int nameX = this.f_96543_ - 20 - 180;
        int labelW = f_96547_.m_92895_("Name:");
        gfx.m_280056_(f_96547_, "Name:", nameX - labelW - 6, 27, 0xFFB0B0B0, false);

        // hint in the bottom bar
        String hint = "Ctrl+C/V/X/A  •  Shift+Arrows to select  •  Wheel to scroll";
        gfx.m_280056_(f_96547_, hint, 20, this.f_96544_ - 46, 0xFF808080, false);

        // Widgets are drawn last, over the background and the labels.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
