/*
 * Checks the summon builtin and the mobs it spawns. The tests cover the owner and despawn tags in
 * persistent data, the target and follow goals added to each mob, and the gear of zombies and
 * horses. They also cover despawning on time or when the owner leaves, no drops on death, refused
 * item interactions, and target choice that follows the owner's fights. The world helper ticks
 * once and then casts a code string from a fresh book. The last and runTargetGoals helpers pick
 * the newest spawned mob and run its target goals in the order the selector lists them.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.entity.*;
import com.zallenix.kianisspells.mana.ManaSystem;

import host.Host;
import host.Launcher;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SummonTest {

    private static Host world(String code) {
        Host host = Worlds.withBook(code);
        host.tick();
        Launcher.cast(host, 5);
        return host;
    }

    private static Mob last(Host host) {
        assertFalse(host.level.added.isEmpty(), host.player.messages.toString());
        // When nothing spawned, the failure shows the player's messages, where any spell error
        // would appear.
        return (Mob) host.level.added.get(host.level.added.size() - 1);
    }

    /** Runs the target goals once in priority order, as the goal selector would. */
    private static void runTargetGoals(Mob mob) {
        // Stops at the first goal that passes its check and starts it, so goals further down the
        // list don't run that round.
        for (GoalSelector.Entry e : mob.f_21346_.getGoals())
            if (e.goal().m_8036_()) { e.goal().m_8056_(); return; }
    }

    @Test
    void summonSpawnsTaggedGearedMobsWithTheirGoals() {
        Host host = world("summon(Mobs.Zombie, player_pos(), 10, 1)\nsummon(Mobs.Horse, player_pos(), 10, 2)");
        long castAt = host.level.m_46467_();
        assertEquals(2, host.level.added.size(), host.player.messages.toString());
        Mob zombie = (Mob) host.level.added.get(0);
        AbstractHorse horse = (AbstractHorse) host.level.added.get(1);
        for (Mob mob : List.of(zombie, horse)) {
            assertEquals(host.player.m_20148_(), mob.getPersistentData().m_128342_(SummonedMobKeys.OWNER));
            // A lifetime of 10 seconds puts the despawn tag at castAt + 10 × 20 = castAt + 200
            // ticks.
            assertEquals(castAt + 200, mob.getPersistentData().m_128454_(SummonedMobKeys.DESPAWN));
            assertTrue(mob.m_6084_() && host.level.entities.contains(mob));
            List<GoalSelector.Entry> targets = mob.f_21346_.getGoals();
            // The three target goals sit at priorities 1, 2 and 3 in this fixed order, and
            // FollowSummonerGoal sits at 10 among the mob's other goals.
            assertEquals(List.of(1, 2, 3), targets.stream().map(GoalSelector.Entry::priority).toList());
            assertInstanceOf(SummonerAttackTargetGoal.class, targets.get(0).goal());
            assertInstanceOf(SummonerAssistGoal.class, targets.get(1).goal());
            assertInstanceOf(SafeHurtByTargetGoal.class, targets.get(2).goal());
            assertTrue(mob.f_21345_.getGoals().stream()
                    .anyMatch(e -> e.priority() == 10 && e.goal() instanceof FollowSummonerGoal));
        }
        assertInstanceOf(Zombie.class, zombie);
        Item[] leather = { Items.f_42407_, Items.f_42408_, Items.f_42462_, Items.f_42463_, Items.f_42420_ };
        EquipmentSlot[] slots = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET,
                EquipmentSlot.MAINHAND };
        // The zombie gets one item per slot in this order: head, chest, legs, feet, main hand.
        for (int i = 0; i < slots.length; i++) assertSame(leather[i], zombie.m_6844_(slots[i]).m_41720_());
        assertSame(Items.f_42450_, horse.inventory.items[0].m_41720_());
        assertSame(Items.f_42651_, horse.inventory.items[1].m_41720_());
        assertTrue(horse.tamed);
        assertEquals(host.player.m_20148_(), horse.ownerUUID);
        host.stopServer();
    }

    @Test
    void summonDespawnsOnTimeOrWithoutOwnerAndDropsNothing() {
        Host host = world("summon(Mobs.Zombie, player_pos(), 1, 3)\nsummon(Mobs.Zombie, player_pos(), 30, 3)");
        Mob brief = (Mob) host.level.added.get(0), lasting = (Mob) host.level.added.get(1);
        // With a one-second lifetime, the first zombie is still there after 19 ticks and gone on
        // the 20th, while the 30-second one stays.
        for (int i = 0; i < 19; i++) host.tick();
        assertTrue(host.level.entities.contains(brief));
        host.tick();
        assertFalse(host.level.entities.contains(brief), "gone at its despawn time");
        assertTrue(host.level.entities.contains(lasting));
        Host negative = world("summon(Mobs.Zombie, player_pos(), -5)");
        // A lifetime of −5 is priced as one second: mana drops by 0.5 on top of the 0.004 the rest
        // of the line costs.
        assertEquals(100f - 0.004f - 0.5f, ManaSystem.getMana(negative.player), 1e-4, "priced as its one second");

        // The mob is killed after being hit by the player, yet it still leaves no drops and no
        // experience.
        lasting.hurtBy(host.player);
        lasting.m_6074_();
        assertFalse(lasting.m_6084_());
        assertEquals(List.of(), lasting.lastDrops, "its gear is not dropped");
        assertEquals(0, lasting.lastXp);
        host.stopServer();

        Host other = world("summon(Mobs.Wolf, player_pos())");
        Mob wolf = last(other);
        other.tick();
        assertTrue(other.level.entities.contains(wolf));
        // After the owner logs out, the wolf is removed on the very next tick.
        other.logout();
        other.tick();
        assertFalse(other.level.entities.contains(wolf), "gone with its owner");
        other.stopServer();
    }

    @Test
    void blockedItemsAndSneakingOnHorsesAreRefused() {
        Host host = world("summon(Mobs.Zombie, player_pos())\nsummon(Mobs.Horse, player_pos())");
        Mob zombie = (Mob) host.level.added.get(0), horse = (Mob) host.level.added.get(1);
        // With an empty hand both summons accept the interaction, so the refusals below come from
        // the held item or from sneaking.
        assertTrue(host.interact(zombie, InteractionHand.MAIN_HAND), "empty hand");
        assertTrue(host.interact(horse, InteractionHand.MAIN_HAND), "empty hand, standing");
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42469_));
        assertFalse(host.interact(zombie, InteractionHand.MAIN_HAND), "armour on a summon");
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42450_));
        assertFalse(host.interact(horse, InteractionHand.OFF_HAND), "saddle on a summoned horse");
        // host.zombie was not summoned, so the same held item is accepted on it.
        assertTrue(host.interact(host.zombie, InteractionHand.MAIN_HAND), "not a summon");
        host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.player.m_20260_(true);
        // Sneaking is refused only on the summoned horse; the summoned zombie still accepts it.
        assertFalse(host.interact(horse, InteractionHand.MAIN_HAND), "sneaking on a summoned horse");
        assertTrue(host.interact(zombie, InteractionHand.MAIN_HAND), "sneaking on a summoned zombie");
        host.stopServer();
    }

    @Test
    void targetGoalsFollowTheOwnersFightsButNeverTheOwner() {
        Host host = world("summon(Mobs.Wolf, player_pos())");
        Mob wolf = last(host);
        Zombie prey = EntityType.f_20501_.m_20615_(host.level);
        host.level.m_7967_(prey);

        host.tick();
        host.player.hurtBy(host.zombie);
        runTargetGoals(wolf);
        assertSame(host.zombie, wolf.m_5448_(), "the owner's attacker");

        host.tick();
        prey.hurtBy(host.player);
        runTargetGoals(wolf);
        assertSame(prey, wolf.m_5448_(), "the owner's target");

        host.tick();
        // Even with the owner as the wolf's latest attacker, the target stays on the prey, so no
        // target goal turns the wolf on its owner.
        wolf.hurtBy(host.player);
        runTargetGoals(wolf);
        assertSame(prey, wolf.m_5448_(), "never the owner who hit it");
        host.stopServer();
    }
}
