/*
 * Holds one back-arrow icon lambda, built once when the class loads. getLambda1 returns that same
 * instance on every call, so the back button reuses it.
 */
package history;

import kotlin.jvm.functions.Function2;
import functions.DefinitionFunction;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {

    public static final ComposableSingletons instance = new ComposableSingletons();

    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1760686769, false,
            ComposableSingletonsLambda1.instance);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
