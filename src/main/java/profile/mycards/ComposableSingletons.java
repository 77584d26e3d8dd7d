/*
 * Holds three composable lambdas built once when the class loads. Each wraps a MyCardsScreenLambda
 * singleton, which has no fields, under the same key that lambda later passes to traceEventStart.
 * MyCardsScreenLambda3 hands secondContent to the scaffold as its first argument.
 */
package profile.mycards;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    private static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(-1429555227, false, MyCardsScreenLambda1.INSTANCE);
    private static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(-127576589, false, MyCardsScreenLambda2.INSTANCE);
    private static Function3 thirdContent = ComposableLambdaKt.composableLambdaInstance(-148288451, false, MyCardsScreenLambda3.INSTANCE);

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getSecondContent() {
        return secondContent;
    }
}
