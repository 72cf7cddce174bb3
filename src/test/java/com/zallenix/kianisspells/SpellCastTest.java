/*
 * Casts spells from the held book's selected slot and checks what the caster sees and pays. This
 * covers chat output from user functions and if/else/while blocks, mana charged per statement,
 * call and builtin with the magic-type discount, and the cooldown derived from that cost. It also
 * covers the order of pre-cast refusals, runtime error reporting and the block-reading builtins.
 * Worlds.withBook stores the code in slot 0 under the name Test, so cooldowns are keyed
 * "spell:Test".
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.MagicType;

import host.Host;
import host.Launcher;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Job 1: casting the selected slot of a spell book. */
class SpellCastTest {
    @Test
    void castRunsTheSlotPrintsChargesAndSetsCooldown() {
        Host host = Worlds.withBook("""
                num add(num a, num b)
                    shout("")
                    return a + b
                void shout(str s)
                    if s == ""
                        return
                    print("say " + s)
                vector3d v = get_orientation()
                v.y = 5
                num i = 0
                while i < 2
                    if i == 0
                        print("zero")
                    else
                        print("one")
                    i = i + 1
                shout("")
                shout("hi")
                print(add(2, 3), v.y)
                """);
        Launcher.cast(host, 5);
        // shout("") returns early both inside add and at top level, so only "say hi" comes from
        // shout. v.y was set to 5 and add(2, 3) gives 5, hence "5 5".
        assertEquals(List.of("§e[spell] zero", "§e[spell] one", "§e[spell] say hi", "§e[spell] 5 5"), Worlds.chat(host));
        // 31 charges of 0.002 (statements, while checks, user calls, print builtins) + get_orientation 0.05
        assertEquals(100f - 31 * 0.002f - 0.05f, ManaSystem.getMana(host.player), 1e-4);
        assertEquals(1, ManaSystem.getCooldown(host.player, "spell:Test")); // round(0.112 mana * 10)
        assertFalse(ManaSystem.isCasting(host.player));
    }

    @Test
    void castChecksRunInOrderAndStopTheCast() {
        Host host = Worlds.withBook("print(\"x\")");
        ItemStack book = host.player.m_21120_(InteractionHand.MAIN_HAND);
        // All four refusals are set up at once and then removed one at a time: empty slot, casting
        // lock, cooldown, mana. Each use reports only the first check that fails.
        ManaSystem.setCasting(host.player, true);
        // 30 ticks shows as 1.5s in the message, at 20 ticks per second.
        ManaSystem.setCooldown(host.player, "spell:Test", 30);
        ManaSystem.setMana(host.player, 0.001f);
        // Index 1 is reported as "slot 2", so messages count slots from one.
        SpellData.setSelected(book, 1);
        host.useItem(InteractionHand.MAIN_HAND);
        SpellData.setSelected(book, 0);
        host.useItem(InteractionHand.MAIN_HAND);
        ManaSystem.setCasting(host.player, false);
        host.useItem(InteractionHand.MAIN_HAND);
        ManaSystem.setCooldown(host.player, "spell:Test", 0);
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(List.of("[actionbar] §c[spell] slot 2 is empty", "[actionbar] §c[spell] already casting",
                "[actionbar] §c[spell] on cooldown (1.5s)", "[actionbar] §c[spell] not enough mana"),
                host.player.messages);
        // No refused use charges anything: mana stays at the 0.001 set above.
        assertEquals(0.001f, ManaSystem.getMana(host.player));
    }

    @Test
    void runtimeErrorReachesChatWithItsLineAndFinishesTheSpell() {
        Host host = Worlds.withBook("""
                num f(num a)
                    return sqrt(a)
                print("a")
                print(f(0 - 4))
                print("b")
                """);
        Launcher.cast(host, 5);
        assertEquals(List.of("§e[spell] a", "§c[spell] sqrt of a negative number: -4.0  (line 2)",
                "§c[spell]   > return sqrt(a)"), Worlds.chat(host));
        assertFalse(ManaSystem.isCasting(host.player));
    }

    @Test
    void statementsAndBuiltinsAreChargedWithTheTypeDiscount() {
        Host host = Worlds.withBook("");
        ItemStack book = host.player.m_21120_(InteractionHand.MAIN_HAND);
        String code = "print(get_block_at(player_pos()))";
        // Arcana: statement 0.0001, print and player_pos 0.002 each (basic), get_block_at 0.1 less 15%
        SpellData.setSlot(book, 0, "A", code, MagicType.ARCANA);
        Launcher.cast(host, 5);
        // Under Arcana: 0.0001 + 2 × 0.002 + 0.1 × 0.85 = 0.0891.
        assertEquals(100f - 0.0001f - 0.004f - 0.085f, ManaSystem.getMana(host.player), 1e-4);
        // Fire: statement 0.002, no discount on an arcana builtin
        ManaSystem.setMana(host.player, 100f);
        SpellData.setSlot(book, 0, "F", code, MagicType.FIRE);
        Launcher.cast(host, 5);
        // Under Fire: 0.002 + 0.004 + 0.1 = 0.106.
        assertEquals(100f - 0.002f - 0.004f - 0.1f, ManaSystem.getMana(host.player), 1e-4);
        assertEquals(List.of("§e[spell] minecraft:air", "§e[spell] minecraft:air"), Worlds.chat(host));
    }

    @Test
    void blockBuiltinsReadTheWorldAndItsLoadedEdge() {
        Host host = Worlds.withBook("""
                vector3d placed = 0.5, 66.5, 3.5
                vector3d above = 0.5, 67.5, 3.5
                vector3d far = 5000, 10, 0
                print(get_block_at(placed), get_block_collision_at(placed), get_block_collision_at(above))
                print(get_block_collision_at(far))
                """);
        // The stone goes at block (0, 66, 3), which the point 0.5, 66.5, 3.5 falls inside; the
        // block above stays air.
        host.level.m_46597_(new BlockPos(0, 66, 3), Blocks.STONE.m_49966_());
        Launcher.cast(host, 5);
        // Collision reads 1 for stone and 0 for air. The point at x = 5000 also reads 0 instead of
        // failing.
        assertEquals(List.of("§e[spell] minecraft:stone 1 0", "§e[spell] 0"), Worlds.chat(host));
    }
}
