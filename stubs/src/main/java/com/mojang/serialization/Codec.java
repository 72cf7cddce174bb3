// Stand-in for the maker's library (DataFixerUpper), not the library: a decoder of values from gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {
    /** Host-facing: decodes a value; throws RuntimeException with a message on bad input. */
    A decode(JsonElement json);

    Codec<String> STRING = json -> {
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) return json.getAsString();
        throw new RuntimeException("not a string: " + json);
    };

    Codec<Float> FLOAT = json -> {
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return json.getAsFloat();
        throw new RuntimeException("not a number: " + json);
    };

    default Codec<List<A>> listOf() {
        return json -> {
            if (json == null || !json.isJsonArray()) throw new RuntimeException("not a list: " + json);
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) out.add(decode(e));
            return out;
        };
    }

    /** A required field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(obj -> {
            if (!obj.has(name)) throw new RuntimeException("missing field '" + name + "'");
            return field(obj, name);
        });
    }

    /** A field that yields def when it is absent. */
    default MapCodec<A> optionalFieldOf(String name, A def) {
        return new MapCodec<>(obj -> obj.has(name) ? field(obj, name) : def);
    }

    private A field(JsonObject obj, String name) {
        try {
            return decode(obj.get(name));
        } catch (RuntimeException e) {
            throw new RuntimeException("field '" + name + "': " + e.getMessage(), e);
        }
    }
}
