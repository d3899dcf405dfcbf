// Stand-in for the serialization library's Codec: a value's form in JSON (Gson), both ways.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
            @Override public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    /** A required field: decoding fails when it is missing. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) {
                // A missing key throws IllegalArgumentException here, whereas the library's field
                // codec reports it as an error result instead of throwing.
                if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
                return self.decode(json.get(name));
            }

            @Override public void encode(A value, JsonObject json) { json.add(name, self.encode(value)); }
        };
    }

    /** An optional field: missing decodes as the default, and the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) { return json.has(name) ? self.decode(json.get(name)) : defaultValue; }

            @Override public void encode(A value, JsonObject json) {
                if (!java.util.Objects.equals(value, defaultValue)) json.add(name, self.encode(value));
            }
        };
    }
}
