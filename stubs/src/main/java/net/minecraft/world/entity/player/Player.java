// Stand-in for the host (the block game), not the host: the player: chat / action-bar messages recorded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Host-facing: every message, "[chat] text" or "[actionbar] text". */
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level) { super(new EntityType<>(null, 0.6F, 1.8F), level); }

    @Override protected float eyeHeight() { return m_6144_() ? 1.27F : 1.62F; }

    public void m_5661_(Component text, boolean actionBar) {
        messages.add((actionBar ? "[actionbar] " : "[chat] ") + text.getString());
    }
}
