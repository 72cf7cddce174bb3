/*
 * Checks the spell language as run from a book: lexer and parser errors, arithmetic, vectors,
 * comparisons and typedef records. It also checks the builtin registry, both the bundled set and a
 * builtin added through a config registry file. The run helper rewrites slot 0 of the held book,
 * clears messages and casts, so each call returns only its own chat lines.
 */
package com.zallenix.kianisspells;

import static org.junit.jupiter.api.Assertions.*;

import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.SpellRegistry;
import com.zallenix.kianisspells.spell.lang.builtins.BuiltinFunction;
import com.zallenix.kianisspells.spell.lang.builtins.Builtins;
import com.zallenix.kianisspells.spell.lang.runtime.Types;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import host.Host;
import host.Launcher;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3 (the spell language) and job 4 (the builtins registry), run from a book. */
class SpellLanguageTest {
    /** Writes {@code code} into the held book's slot 0, casts it and returns the chat lines it gave. */
    static List<String> run(Host h, String code) {
        SpellData.setSlot(h.player.m_21120_(InteractionHand.MAIN_HAND), 0, "", code);
        h.player.messages.clear();
        Launcher.cast(h, 5);
        return Worlds.chat(h);
    }

    @Test
    void lexerAndParserErrorsNameTheLineAndRunNothing() {
        Host h = Worlds.withBook("");
        String ok = "print(\"ok\")\n";
        assertEquals(List.of("§c[spell] Unclosed string on line 2"), run(h, ok + "print(\"a)"));
        assertEquals(List.of("§c[spell] Unexpected character '$' on line 2"), run(h, ok + "num x = 1 $ 2"));
        assertEquals(List.of("§c[spell] Indentation does not match any open block on line 4"),
                run(h, ok + "if 1\n    print(1)\n  print(2)"));
        assertEquals(List.of("§c[spell] Expected = on line 2, got NUMBER"), run(h, ok + "num x 5"));
        assertEquals(List.of("§c[spell] Expected indented block after if on line 3, got IDENT"),
                run(h, ok + "if 1\nprint(1)"));
        assertEquals(List.of("§c[spell] Unexpected token COMMA on line 2"), run(h, ok + "print(,)"));
        assertEquals(List.of("§c[spell] Method calls are not supported (line 2)"), run(h, ok + "v.len(1)"));
    }

    @Test
    void valuesArithmeticVectorsComparisonsAndTypedefs() {
        Host h = Worlds.withBook("");
        List<String> out = run(h, """
                // a comment line
                typedef [
                    num x
                    num y
                    num z
                ] P
                typedef [
                    str name
                    vector3d at
                ] Tag
                num a = 7 - 2 * 3 ^ 2 / 6   // trailing comment
                str s = "n" + a
                vector3d v = 1, 2, 3
                vector3d w = v * 2 + v - v
                print(a, s, 7 / 2, -a, w, w.x + v.z)
                print((a == 4), (s != "n4"), (a >= 5), (a < 5), v == 1, 2, 3)
                P p = v
                p.y = "10"
                Tag t = "home", v
                t.at.x = 9
                print(p, p + v, t)
                print(1 / 0, 2 ^ 40)
                """);
        // 7 − 2·3²/6 = 7 − 3 = 4, so ^ binds before * and /. w = v·2 + v − v = (2, 4, 6) and w.x +
        // v.z = 5. Assigning "10" to p.y stores the number 10, so p + v = (2, 12, 6). Whole
        // numbers print without decimals, vectors with three, and 1/0 prints Infinity.
        assertEquals(List.of("§e[spell] 4 n4 3.5 -4 (2.000, 4.000, 6.000) 5",
                "§e[spell] true false false true true",
                "§e[spell] P(x=1, y=10, z=3) (2.000, 12.000, 6.000) Tag(name=home, at=(9.000, 2.000, 3.000))",
                "§e[spell] Infinity 1099511627776"), out);
    }

    /** A builtin brought in only by the config registry file. */
    public static class Twice extends BuiltinFunction {
        @Override public String name() { return "twice"; }
        @Override public Object call(List<Object> args, SpellContext ctx) { return 2 * Values.num(args.get(0)); }
    }

    @Test
    void builtinsAndTypesRegisteredFromBundledAndConfigRegistry(@TempDir Path dir) throws Exception {
        Host h = Worlds.withBook("");
        // Containment, not equality, is checked, so the registry may hold more builtins; the key
        // set is the failure message.
        assertTrue(Builtins.ALL.keySet().containsAll(List.of("print", "get_mana", "player_pos", "player_rot",
                "get_orientation", "get_player_velocity", "player_keyboard", "target_entity_pos", "get_raycast",
                "get_block_at", "get_block_collision_at", "resolve_direction", "aim_projectile", "sin", "cos",
                "sqrt", "add_velocity", "set_velocity", "teleport", "spawn", "summon", "particle", "sound",
                "draw_text", "clear_text", "sleep", "exit", "stop")), Builtins.ALL.keySet().toString());
        assertTrue(Types.ALL.keySet().containsAll(List.of("num", "str", "vector3d")));
        assertEquals(List.of("§c[spell] Undefined function: twice  (line 1)", "§c[spell]   > print(twice(4))"),
                run(h, "print(twice(4))"));
        Files.createDirectories(dir.resolve("kianisspells"));
        // Builtins are listed by class name; Twice is a public static nested class, so getName
        // gives its binary name with a $.
        Files.writeString(dir.resolve("kianisspells/spell_registry.json"),
                "{\"builtins\": [\"" + Twice.class.getName() + "\"]}");
        // The property is cleared in finally, so it does not stay set for other tests even if load
        // throws.
        System.setProperty("kianisspells.configdir", dir.toString());
        try {
            SpellRegistry.load();
        } finally {
            System.clearProperty("kianisspells.configdir");
        }
        // After loading, twice(4) = 2 × 4 = 8 runs in the same world without reopening it.
        assertEquals(List.of("§e[spell] 8"), run(h, "print(twice(4))"));
    }
}
