/*
 * Creates two composable lambdas once, when the class loads, and keeps them in static fields so
 * every use shares one instance. Each integer key matches the key that lambda passes to its own
 * trace calls.
 */
package app.legal3;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    private static Function2 iconContent = ComposableLambdaKt.composableLambdaInstance(-607535647, false, IconLambda.INSTANCE);
    private static Function2 screenContent = ComposableLambdaKt.composableLambdaInstance(1098026327, false, ScreenLambda.INSTANCE);

    public final Function2 getIconContent() {
        return iconContent;
    }

}
