// Stand-in for the host (the block game / its loader), not the host: the experience a dying entity is about to drop.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;

    public LivingExperienceDropEvent(LivingEntity entity, int xp) {
        super(entity);
        this.droppedExperience = xp;
    }

    /** Host-facing: the amount after the listeners ran. */
    public int getDroppedExperience() { return droppedExperience; }

    public void setDroppedExperience(int xp) { this.droppedExperience = xp; }
}
