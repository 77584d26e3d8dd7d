/*
 * Kotlin Function5 subtype redeclaring invoke with five typed parameters.
 */
package functions;

import kotlin.Function;

public interface QuinaryFunction<T1, T2, T3, T4, T5, Result> extends kotlin.jvm.functions.Function5<T1, T2, T3, T4, T5, Result> {
    Result invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5);
}
