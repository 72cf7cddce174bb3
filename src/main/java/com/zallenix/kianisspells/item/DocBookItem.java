package com.zallenix.kianisspells.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DocBookItem extends Item {
    public DocBookItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The docs screen opens only on the client side; the held stack is returned either way.
        if (level.f_46443_) {
            ClientScreenHooks.openDoc.run();
        }
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
