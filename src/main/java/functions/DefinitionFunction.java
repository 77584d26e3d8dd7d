package functions;

import kotlin.Function;

/**
 * Function that takes a scope and parameters and returns a result.
 */
public interface DefinitionFunction extends Function {
    Object invoke(Object scope, Object params);
}
