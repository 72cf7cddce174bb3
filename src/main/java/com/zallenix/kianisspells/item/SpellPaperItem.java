/*
 * Carries one spell's name and code on its stack through SpellData, with a magic type fixed per
 * item at construction. The display name is the stored spell name tinted with the type's color.
 * The tooltip summarises the code's line count and any discount of the type. SpellBookItem reads
 * the type through getSpellType when inserting a paper, so the type comes from the item and not
 * from stack data.
 */
package com.zallenix.kianisspells.item;

import com.zallenix.kianisspells.spell.MagicType;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SpellPaperItem extends Item {
    private final MagicType type;

    public SpellPaperItem(Item.Properties props, MagicType type) {
        super(props);
        this.type = type;
    }

    public MagicType getSpellType() { return type; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneak + look down: open the editor on the client.
        // Otherwise pass.
        if (player.m_6144_() && player.m_146909_() > 60f) {
            if (level.f_46443_) ClientScreenHooks.openPaper.open(stack, hand);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        String name = SpellData.getPaperName(stack);
        // The stored name is shown verbatim, styled only with the type's color.
        return Component.m_237113_(name).m_130938_(s -> s.m_178520_(type.color()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        String code = SpellData.getPaperCode(stack);
        if (code.isBlank()) {
            tooltip.add(Component.m_237113_("§8(blank)"));
        } else {
            // Splits on any line-break sequence, and split drops trailing empty strings, so
            // "a\nb\n" counts as 2 lines.
            int lines = code.split("\\R").length;
            tooltip.add(Component.m_237113_("§8" + lines + " line(s)"));
        }
        if (type.hasDiscount()) {
            // The fraction is shown rounded as a percentage, so a discount of 0.25 reads "25% ...
            // reduction".
            int pct = Math.round(type.discount() * 100f);
            tooltip.add(Component.m_237113_(
                    "§7" + pct + "% " + type.displayName().toLowerCase() + " reduction"));
        }
    }
}
