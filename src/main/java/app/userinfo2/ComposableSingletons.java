/*
 * Holds one composable-lambda wrapper per content block. Each wrapper is built once in a static
 * initialiser around a composable class's INSTANCE and keyed by the same number that class passes
 * to traceEventStart. The getters return the stored field, so every caller receives the same
 * object.
 */
package app.userinfo2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    private static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(1685957987, false, IconComposable.INSTANCE);

    private static Function2 textLambda = ComposableLambdaKt.composableLambdaInstance(1988845378, false, TextComposable.INSTANCE);

    private static Function3 scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(1242644099, false, ScaffoldComposable.INSTANCE);

    private static Function2 actionLambda = ComposableLambdaKt.composableLambdaInstance(-619738671, false, ActionComposable.INSTANCE);

    public final Function2 getIconLambda() {
        return iconLambda;
    }

    public final Function2 getTextLambda() {
        return textLambda;
    }

    public final Function3 getScaffoldLambda() {
        return scaffoldLambda;
    }
}
