// Stand-in for the serialization library's RecordCodecBuilder: a record's codec from its fields.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encodeField(O value, JsonObject json) { codec.encode(getter.apply(value), json); }

    public static final class Instance<O> {
        /**
         * This stub offers groups of only one or two fields, unlike the library, which takes up to
         * sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new P1<>(f1); }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) { return new P2<>(f1, f2); }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public MapCodec<O> apply(Instance<O> instance, Function<F1, O> factory) {
            return new MapCodec<>() {
                @Override public O decode(JsonObject json) { return factory.apply(f1.codec.decode(json)); }

                @Override public void encode(O value, JsonObject json) { f1.encodeField(value, json); }
            };
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> factory) {
            return new MapCodec<>() {
                @Override public O decode(JsonObject json) { return factory.apply(f1.codec.decode(json), f2.codec.decode(json)); }

                @Override public void encode(O value, JsonObject json) {
                    f1.encodeField(value, json);
                    f2.encodeField(value, json);
                }
            };
        }
    }
}
