/*
 * Kotlin Function4 subtype redeclaring invoke with four typed parameters.
 */
package functions;

import kotlin.Function;

public interface QuaternaryFunction<T1, T2, T3, T4, Result> extends kotlin.jvm.functions.Function4<T1, T2, T3, T4, Result> {
    Result invoke(T1 p1, T2 p2, T3 p3, T4 p4);
}
