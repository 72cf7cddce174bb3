// Stand-in for the host (the block game), not the host: living entity: hands and equipment, last hurt records, death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> gear = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtBy, lastHurt;
    private int lastHurtByTime, lastHurtTime;
    /** Host-facing: XP offered on death, and what the last death really dropped. */
    public int xpReward;
    public List<ItemStack> lastDrops;
    public int lastXp;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public ItemStack m_6844_(EquipmentSlot slot) { return gear.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { gear.put(slot, stack); }
    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public LivingEntity m_21188_() { return lastHurtBy; }
    public int m_21213_() { return lastHurtByTime; }
    public LivingEntity m_21214_() { return lastHurt; }
    public int m_21215_() { return lastHurtTime; }

    /** Host-facing: attacker hit this entity now (game time); both sides remember it. */
    public void hurtBy(LivingEntity attacker) {
        int now = (int) m_9236_().m_46467_();
        lastHurtBy = attacker; lastHurtByTime = now;
        attacker.lastHurt = this; attacker.lastHurtTime = now;
    }

    @Override public boolean m_6087_() { return m_6084_(); }

    /** Kill: drops (the worn gear) and XP go through the forge events, then the entity is removed. */
    public void m_6074_() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack s : gear.values()) if (!s.m_41619_()) drops.add(s);
        LivingDropsEvent de = new LivingDropsEvent(this, drops);
        MinecraftForge.EVENT_BUS.post(de);
        lastDrops = new ArrayList<>(de.getDrops());
        LivingExperienceDropEvent xe = new LivingExperienceDropEvent(this, xpReward);
        MinecraftForge.EVENT_BUS.post(xe);
        lastXp = xe.getDroppedExperience();
        m_146870_();
    }
}
