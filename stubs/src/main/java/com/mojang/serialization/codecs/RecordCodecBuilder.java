// Stand-in for the maker's library (DataFixerUpper), not the library: one field of a record codec, and the entry point.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** A field of type F of a record O. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    F decode(JsonObject obj) {
        return field.decode(obj);
    }

    static JsonObject object(JsonElement json) {
        if (json == null || !json.isJsonObject()) throw new RuntimeException("not a JSON object: " + json);
        return json.getAsJsonObject();
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /**
     * In this stub, group takes at most four fields; DataFixerUpper's Instance groups up to
     * sixteen.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> a) {
            return new Products.P1<>(a);
        }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
            return new Products.P2<>(a, b);
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b,
                                                            RecordCodecBuilder<O, T3> c) {
            return new Products.P3<>(a, b, c);
        }

        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b,
                                                                    RecordCodecBuilder<O, T3> c, RecordCodecBuilder<O, T4> d) {
            return new Products.P4<>(a, b, c, d);
        }
    }
}
