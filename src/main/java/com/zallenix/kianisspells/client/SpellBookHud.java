/*
 * Lists spell book slots at the lower left while the ItemStack from f_91074_.m_21205_() holds a
 * SpellBookItem, reading slot count, names, emptiness and the selected index from SpellData. A
 * header sits 12 pixels above row 0 at height - 90, and each row is 11 pixels lower and numbered
 * from 1. For example, slot index 2 is drawn at height - 68 as "3. " plus its name, or "(empty)"
 * for an empty slot. The selected row gets a "> " marker and its own color codes.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.item.SpellBookItem;
import com.zallenix.kianisspells.item.SpellData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class SpellBookHud implements IGuiOverlay {
    @Override
    public void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        ItemStack held = mc.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof SpellBookItem)) return;

        int selected = SpellData.getSelected(held);

        int x = 10;
        int y = height - 90;
        gfx.m_280056_(mc.f_91062_, "§7Spell Book", x, y - 12, 0xFFFFFF, true);
        int slotCount = SpellData.getSlotCount(held);
        for (int i = 0; i < slotCount; i++) {
            String name = SpellData.getSlotName(held, i);
            boolean empty = SpellData.isSlotEmpty(held, i);
            boolean sel = (i == selected);
            int sy = y + i * 11;
            String marker = sel ? "§f> §b" : "§8  ";
            String label = empty ? "§7(empty)" : "§f" + name;
            gfx.m_280056_(mc.f_91062_, marker + (i + 1) + ". " + label, x, sy, 0xFFFFFF, true);
        }
    }
}
