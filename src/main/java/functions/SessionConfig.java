package functions;

import kotlin.Function;

/**
 * Function that takes one untyped argument and returns a result.
 */
public interface SessionConfig extends Function {
    Object invoke(Object obj);
}
