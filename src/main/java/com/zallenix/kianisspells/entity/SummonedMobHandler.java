/*
 * Forge event handlers for mobs that carry an owner UUID in persistent data; isSummoned is the
 * shared test, so other mobs are left untouched. On ticks where m_5776_ is false, a summon is
 * removed once world time reaches its stored despawn time, or when its owner lookup returns null
 * or the owner's m_6084_ is false. Its drops and experience are emptied. Interactions are
 * cancelled while a listed item is held, and for horse types while the player sneaks.
 */
package com.zallenix.kianisspells.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kianisspells")
public class SummonedMobHandler {

    /**
     * Items whose use on a summon onEntityInteract cancels, matched against the held stack's
     * m_41720_ item.
     */
    private static final Set<Item> BLOCKED_ITEMS = Set.of(
        Items.f_42407_, Items.f_42408_,
        Items.f_42462_, Items.f_42463_, Items.f_42464_, Items.f_42465_,
        Items.f_42466_, Items.f_42467_, Items.f_42468_, Items.f_42469_,
        Items.f_42470_, Items.f_42471_,
        Items.f_42476_, Items.f_42477_, Items.f_42478_, Items.f_42479_,
        Items.f_42472_, Items.f_42473_, Items.f_42474_, Items.f_42475_,
        Items.f_42480_, Items.f_42481_, Items.f_42482_, Items.f_42483_,
        Items.f_42654_,
        Items.f_42651_, Items.f_42652_, Items.f_42653_,
        Items.f_42450_
    );

    private static boolean isSummoned(Mob mob) {
        return mob.getPersistentData().m_128403_(SummonedMobKeys.OWNER);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Returns early whenever m_5776_ is true, so removal is decided only on the other side.
        if (mob.m_9236_().m_5776_()) return;
        if (!isSummoned(mob)) return;

        CompoundTag data = mob.getPersistentData();
        long despawnAt = data.m_128454_(SummonedMobKeys.DESPAWN);

        // With despawnAt 24000, the mob is removed on the first tick where m_46467_ reads 24000 or
        // more; using >= means a skipped exact tick still triggers.
        if (mob.m_9236_().m_46467_() >= despawnAt) {
            mob.m_146870_();
            return;
        }

        // The owner is looked up on every tick, so the summon goes as soon as the lookup stops
        // finding a live owner.
        UUID ownerId = data.m_128342_(SummonedMobKeys.OWNER);
        Player owner = mob.m_9236_().m_46003_(ownerId);
        if (owner == null || !owner.m_6084_()) {
            mob.m_146870_();
        }
    }

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!isSummoned(mob)) return;
        // Clearing the drop list empties what the summon leaves behind while the event itself
        // still proceeds.
        event.getDrops().clear();
    }

    @SubscribeEvent
    public static void onXpDrop(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!isSummoned(mob)) return;
        event.setDroppedExperience(0);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Mob mob)) return;
        if (!isSummoned(mob)) return;
        // This check comes before any cancel, so on the m_5776_ side the interaction is never
        // cancelled here.
        if (mob.m_9236_().m_5776_()) return;

        ItemStack held = event.getEntity().m_21120_(event.getHand());
        // An empty stack is skipped before the set lookup.
        if (!held.m_41619_() && BLOCKED_ITEMS.contains(held.m_41720_())) {
            event.setCanceled(true);
            return;
        }

        // Horse summons also refuse this interaction when the player is sneaking, whatever is
        // held.
        if (mob instanceof AbstractHorse && event.getEntity().m_6144_()) {
            event.setCanceled(true);
        }
    }
}
