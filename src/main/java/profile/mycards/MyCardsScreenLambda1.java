/*
 * Composable content with no output: when it is not skipped, it at most opens and closes a trace
 * section, so rendering it draws nothing.
 */
package profile.mycards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class MyCardsScreenLambda1 implements Function2 {
    public static final MyCardsScreenLambda1 INSTANCE = new MyCardsScreenLambda1();

    MyCardsScreenLambda1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // Skips when the low two bits of changed equal 2 and the composer allows skipping. For
        // example, changed 2 or 6 can skip, while 0 or 3 always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1429555227, changed, -1, "com.melnenix.features.profile.mycards.presentation.ComposableSingletons$MyCardsScreenKt.lambda-1.<anonymous> (MyCardsScreen.kt:124)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
