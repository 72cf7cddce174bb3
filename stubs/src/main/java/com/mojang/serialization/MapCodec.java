// Stand-in for the maker's library (DataFixerUpper), not the library: a decoder of one field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<JsonObject, A> decoder;

    MapCodec(Function<JsonObject, A> decoder) {
        this.decoder = decoder;
    }

    /** Host-facing: decodes this field from the object. */
    public A decode(JsonObject obj) {
        return decoder.apply(obj);
    }

    /** Makes this field part of a record of type O (the getter serves encoding, which is left out). */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
