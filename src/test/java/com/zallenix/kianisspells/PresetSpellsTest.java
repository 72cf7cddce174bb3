/*
 * Runs every written preset paper of the creative tab end to end. Each preset is moved into a
 * spell book with a sneak-use, then cast while the test ticks the world. It is judged from a
 * record built out of the player's messages, the entities, particles and sounds the level logged,
 * and the player's motion and movement. EFFECT gives each preset a minimum number of record lines
 * that must contain a token. Faults are gathered across all presets, so one failing assertion
 * lists every bad preset at once.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.item.SpellPaperItem;
import com.zallenix.kianisspells.mana.ManaSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Host;
import host.Launcher;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Job 5: every preset paper of the creative tab, moved into a book and cast, runs to its end with its effect. */
class PresetSpellsTest {
    /** Preset name -> "N token": at least N lines of the world's record contain the token. */
    private static final Map<String, String> EFFECT = Map.ofEntries(
            Map.entry("Hello", "1 hello from spell lang"), Map.entry("Arrow", "1 entity Arrow"),
            Map.entry("Fireball", "1 entity LargeFireball"), Map.entry("Compass", "140 particle"),
            Map.entry("Evoker Fangs", "16 entity EvokerFangs"), Map.entry("Evoker Nova", "36 entity EvokerFangs"),
            Map.entry("Arrow Volley", "25 entity Arrow"), Map.entry("Safe Blink", "1 moved"),
            Map.entry("Wither Skull", "1 entity WitherSkull"), Map.entry("Lightning", "1 entity LightningBolt"),
            Map.entry("TNT", "1 entity PrimedTnt"), Map.entry("Aura", "40 particle"),
            Map.entry("Cube", "96 particle"), Map.entry("Wolf Swarm", "5 entity Wolf"),
            Map.entry("Dash", "1 motion"), Map.entry("Rope", "1 sound minecraft:entity.arrow.shoot"),
            Map.entry("Flight", "1 motion"));

    @Test
    void everyPresetOfTheTabRunsFromABookToItsEndWithItsEffect() {
        Host.boot();
        List<String> names = new ArrayList<>(), faults = new ArrayList<>();
        for (ItemStack paper : KianisSpells.TAB.get().contents()) {
            // Books, potions and the blank per-type papers in the tab are skipped, leaving only
            // papers that carry preset code.
            if (!(paper.m_41720_() instanceof SpellPaperItem) || SpellData.isPaperBlank(paper)) continue;
            String name = SpellData.getPaperName(paper);
            names.add(name);
            Host host = Launcher.holding(KianisSpells.SPELL_BOOK);
            host.player.m_21008_(InteractionHand.OFF_HAND, paper);
            Worlds.sneak(host, 80f);                   // sneak-use looking down: the paper goes into the book
            host.useItem(InteractionHand.MAIN_HAND);
            host.player.m_20260_(false);
            // a ray spell looks at the floor a few blocks ahead, a target spell at the zombie 10 ahead
            host.player.m_146926_(SpellData.getPaperCode(paper).contains("get_raycast") ? 30f : 0f);
            Vec3 start = host.player.m_20182_();
            KeyMapping jump = host.mc.f_91066_.f_92089_;
            host.useItem(InteractionHand.MAIN_HAND);
            // Gives each spell at most 200 ticks and stops as soon as the casting lock is
            // released; a spell still casting afterwards is reported as "(still casting)".
            for (int t = 0; t < 200 && ManaSystem.isCasting(host.player); t++) {
                if (t == 3 || t == 7) jump.press();   // a tap releases Rope, a double tap Flight
                if (t == 5 || t == 9) jump.release();
                host.tick();
            }
            boolean ended = !ManaSystem.isCasting(host.player);
            host.stopServer();

            List<String> record = new ArrayList<>(host.player.messages);
            host.level.added.forEach(e -> record.add("entity " + e.getClass().getSimpleName()));
            record.addAll(host.level.particles);
            record.addAll(host.level.sounds);
            // These lines add the "motion" and "moved" tokens that EFFECT expects from Dash,
            // Flight and Safe Blink.
            if (host.player.m_20184_().m_82556_() > 0) record.add("motion");
            if (host.player.m_20182_().m_82557_(start) > 1) record.add("moved");
            // A name missing from EFFECT gets "1 ?", so an unknown preset fails unless some line
            // contains "?". For example, "Compass" → "140 particle" splits into a count of 140 and
            // the token "particle".
            String[] want = EFFECT.getOrDefault(name, "1 ?").split(" ", 2);
            long seen = record.stream().filter(l -> l.contains(want[1])).count();
            // A preset fails if it is still casting, if it shows fewer matching lines than
            // required, or if any record line contains §c, the colour that spell errors use in
            // chat.
            if (!ended || seen < Integer.parseInt(want[0]) || record.stream().anyMatch(l -> l.contains("§c")))
                faults.add(name + (ended ? "" : " (still casting)") + ": " + seen + " x '" + want[1] + "' in "
                        + record.stream().filter(l -> l.startsWith("[")).toList());
        }
        // Comparing as sets checks that the tab's presets and EFFECT's keys name the same spells,
        // so a preset missing from either side fails.
        assertEquals(EFFECT.keySet(), new java.util.HashSet<>(names));
        assertEquals(List.of(), faults);
    }
}
