// Stand-in for the maker's library (DataFixerUpper), not the library: groups of record fields, joined and applied.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.BiFunction;

import static com.mojang.serialization.codecs.RecordCodecBuilder.object;

public final class Products {
    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public <T2, T3, T4> P4<O, T1, T2, T3, T4> and(P3<O, T2, T3, T4> p) {
            return new P4<>(f1, p.f1, p.f2, p.f3);
        }

        public <T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> and(P4<O, T2, T3, T4, T5> p) {
            return new P5<>(f1, p.f1, p.f2, p.f3, p.f4);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
        /**
         * The inst argument is ignored in this stub, and fields are read straight from the JSON
         * object in order, throwing at the first failure; in DataFixerUpper, apply hands the
         * fields to that applicative instance.
         */
        public Codec<O> apply(RecordCodecBuilder.Instance<O> inst, BiFunction<T1, T2, O> fn) {
            return json -> {
                var o = object(json);
                return fn.apply(f1.decode(o), f2.decode(o));
            };
        }
    }

    /**
     * This stub's P3 has no apply, unlike DataFixerUpper's P3.
     */
    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                                    RecordCodecBuilder<O, T3> f3) {
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                                        RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
        public Codec<O> apply(RecordCodecBuilder.Instance<O> inst, Function4<T1, T2, T3, T4, O> fn) {
            return json -> {
                var o = object(json);
                return fn.apply(f1.decode(o), f2.decode(o), f3.decode(o), f4.decode(o));
            };
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                                            RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4,
                                            RecordCodecBuilder<O, T5> f5) {
        public Codec<O> apply(RecordCodecBuilder.Instance<O> inst, Function5<T1, T2, T3, T4, T5, O> fn) {
            return json -> {
                var o = object(json);
                return fn.apply(f1.decode(o), f2.decode(o), f3.decode(o), f4.decode(o), f5.decode(o));
            };
        }
    }
}
