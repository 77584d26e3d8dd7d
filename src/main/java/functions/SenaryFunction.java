/*
 * Kotlin Function6 subtype redeclaring invoke with six typed parameters.
 */
package functions;

import kotlin.Function;

public interface SenaryFunction<T1, T2, T3, T4, T5, T6, Result> extends kotlin.jvm.functions.Function6<T1, T2, T3, T4, T5, T6, Result> {
    Result invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5, T6 p6);
}
