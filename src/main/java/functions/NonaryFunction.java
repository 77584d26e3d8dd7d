/*
 * Kotlin Function9 subtype that redeclares invoke with nine typed parameters and a typed result.
 */
package functions;

import kotlin.Function;

public interface NonaryFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, Result> extends kotlin.jvm.functions.Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, Result> {
    Result invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5, T6 p6, T7 p7, T8 p8, T9 p9);
}
