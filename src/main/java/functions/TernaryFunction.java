/*
 * Kotlin Function3 subtype redeclaring invoke with three typed parameters.
 */
package functions;

import kotlin.Function;

public interface TernaryFunction<T1, T2, T3, Result> extends kotlin.jvm.functions.Function3<T1, T2, T3, Result> {
    Result invoke(T1 p1, T2 p2, T3 p3);
}
