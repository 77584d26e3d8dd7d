/*
 * Untyped two-argument Kotlin function taking a scope and its parameters.
 */
package functions;

import kotlin.Function;

public interface DefinitionFunction extends kotlin.jvm.functions.Function2 {
    Object invoke(Object scope, Object params);
}
