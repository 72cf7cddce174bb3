// Stand-in for the host (its loader), not the host: loads the global loot modifiers of a data root and applies them.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class LootModifierManager {
    private static final List<IGlobalLootModifier> LOADED = new ArrayList<>();

    /** Host-facing: replaces the loaded modifiers with those listed in data/forge/loot_modifiers/global_loot_modifiers.json. */
    public static void load(Path dataRoot) {
        LOADED.clear();
        Path data = dataRoot.resolve("data");
        ForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs =
                ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        // Only the one list under this data root is read in this stub, unlike Forge, which merges
        // the entries lists of every loaded data pack and honours each list's replace flag.
        for (JsonElement entry : read(data.resolve("forge/loot_modifiers/global_loot_modifiers.json")).getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            Path file = data.resolve(id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            JsonObject json = read(file);
            Codec<? extends IGlobalLootModifier> codec = codecs.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException(file + ": unknown loot modifier type " + json.get("type"));
            try {
                LOADED.add(codec.decode(json));
            } catch (RuntimeException e) {
                throw new IllegalStateException(file + ": " + e.getMessage(), e);
            }
        }
    }

    /** Host-facing: the rolled loot with every loaded modifier applied in order. */
    public static ObjectArrayList<ItemStack> roll(List<ItemStack> base, LootContext ctx) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(base);
        for (IGlobalLootModifier m : LOADED) loot = m.apply(loot, ctx);
        return loot;
    }

    private static JsonObject read(Path file) {
        try (Reader r = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
