package functions;

import app.coroutine.Function;

/**
 * Function that takes one untyped argument and returns a result.
 */
public interface SessionConfig extends Function {
    Object invoke(Object obj);
}
