// Stand-in for the serialization library's MapCodec: a value's fields within a JSON object, both ways.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    /**
     * Decoding throws on failure here, where the library returns an error result.
     */
    public abstract A decode(JsonObject json);

    public abstract void encode(A value, JsonObject json);

    public JsonObject encode(A value) {
        JsonObject json = new JsonObject();
        encode(value, json);
        return json;
    }

    /** Decodes as the default when the value is missing or fails; the value is always encoded. */
    public MapCodec<A> orElse(A defaultValue) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) {
                try {
                    return self.decode(json);
                } catch (IllegalArgumentException exception) {
                    return defaultValue;
                }
            }

            @Override public void encode(A value, JsonObject json) { self.encode(value, json); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** A codec with no fields, always decoding to a new value from the supplier. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) { return value.get(); }

            @Override public void encode(A ignored, JsonObject json) {}
        };
    }
}
