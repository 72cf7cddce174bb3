/*
 * Fills the Types and Builtins registries from JSON lists of class names, reading the copy bundled
 * on the classpath first and then an optional file under the config directory. Each file is parsed
 * as types followed by builtins, and each name is loaded reflectively, checked against SpellType
 * or BuiltinFunction, built with its no-argument constructor and registered. Failures are logged
 * instead of thrown, so one bad class or file does not stop the rest from loading.
 */
package com.zallenix.kianisspells.spell.lang;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallenix.kianisspells.spell.lang.builtins.BuiltinFunction;
import com.zallenix.kianisspells.spell.lang.builtins.Builtins;
import com.zallenix.kianisspells.spell.lang.runtime.SpellType;
import com.zallenix.kianisspells.spell.lang.runtime.Types;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public final class SpellRegistry {

    private static final Logger LOG = LogUtils.getLogger();

    private static final String RESOURCE_PATH = "/data/kianisspells/spell_registry.json";

    private SpellRegistry() {}

    public static void load() {
        // A missing resource gives a null stream instead of an exception, so it is logged on its
        // own; any read or parse error is caught so the config file is still tried.
        try (InputStream in = SpellRegistry.class.getResourceAsStream(RESOURCE_PATH)) {
            if (in == null) {
                LOG.error("[kianisspells] bundled registry not found at {}", RESOURCE_PATH);
            } else {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    parse(r, "bundled");
                }
            }
        } catch (Exception e) {
            LOG.error("[kianisspells] failed to read bundled registry", e);
        }

        // Resolves to kianisspells/spell_registry.json inside the config directory; when absent it
        // is skipped without any log line.
        Path userFile = FMLPaths.CONFIGDIR.get().resolve("kianisspells").resolve("spell_registry.json");
        if (Files.exists(userFile)) {
            try (Reader r = Files.newBufferedReader(userFile, StandardCharsets.UTF_8)) {
                parse(r, "config");
            } catch (Exception e) {
                LOG.error("[kianisspells] failed to read user registry at {}", userFile, e);
            }
        }

        LOG.info("[kianisspells] registry loaded — {} builtin(s) {}, {} type(s) {}",
                Builtins.ALL.size(), Builtins.ALL.keySet(),
                Types.ALL.size(), Types.ALL.keySet());
    }

    /**
     * The root must be a JSON object with optional "types" and "builtins" arrays of strings; a
     * non-string entry throws out of this loop, ending this file's parse while the entries already
     * registered from it stay.
     */
    private static void parse(Reader reader, String source) {
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

        if (root.has("types")) {
            JsonArray arr = root.getAsJsonArray("types");
            for (JsonElement el : arr) registerType(el.getAsString(), source);
        }
        if (root.has("builtins")) {
            JsonArray arr = root.getAsJsonArray("builtins");
            for (JsonElement el : arr) registerBuiltin(el.getAsString(), source);
        }
    }

    private static void registerType(String className, String source) {
        try {
            // Class.forName also runs the class's static initializer, and Throwable is caught so
            // errors raised there, or a missing no-argument constructor, are logged and only this
            // entry is skipped.
            Class<?> c = Class.forName(className);
            if (!SpellType.class.isAssignableFrom(c)) {
                LOG.warn("[kianisspells/{}] {} is not a SpellType", source, className);
                return;
            }
            SpellType t = (SpellType) c.getDeclaredConstructor().newInstance();
            Types.register(t);
            LOG.info("[kianisspells/{}] registered type: {} ({})", source, t.name(), c.getSimpleName());
        } catch (Throwable e) {
            LOG.error("[kianisspells/{}] failed to register type {}", source, className, e);
        }
    }

    private static void registerBuiltin(String className, String source) {
        try {
            // Same steps as registerType, but checked against BuiltinFunction and registered with
            // Builtins.
            Class<?> c = Class.forName(className);
            if (!BuiltinFunction.class.isAssignableFrom(c)) {
                LOG.warn("[kianisspells/{}] {} is not a BuiltinFunction", source, className);
                return;
            }
            BuiltinFunction f = (BuiltinFunction) c.getDeclaredConstructor().newInstance();
            Builtins.register(f);
            LOG.info("[kianisspells/{}] registered builtin: {} ({})", source, f.name(), c.getSimpleName());
        } catch (Throwable e) {
            LOG.error("[kianisspells/{}] failed to register builtin {}", source, className, e);
        }
    }
}
