/*
 * Zero-argument Kotlin function type whose invoke returns an untyped Object.
 */
package functions;

import kotlin.Function;

public interface ActionCallback extends kotlin.jvm.functions.Function0 {
    Object invoke();
}
