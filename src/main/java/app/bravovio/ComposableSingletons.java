/*
 * Keeps one wrapped composable lambda, built from BravoVioLambda1 when the class loads, so every
 * caller gets the same Function2 instance.
 */
package app.bravovio;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Uses key -1180221796, the same key the wrapped lambda passes to traceEventStart.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1180221796, false, BravoVioLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
