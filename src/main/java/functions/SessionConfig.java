/*
 * Untyped one-argument Kotlin function; NameMapper implements it to map names.
 */
package functions;

import kotlin.Function;

public interface SessionConfig extends kotlin.jvm.functions.Function1 {
    Object invoke(Object obj);
}
