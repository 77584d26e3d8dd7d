/*
 * Composes the cards screen's top app bar from the shared strings and an event handler that
 * ignores every event. invoke unboxes the change flags, hands off to content, and returns Unit to
 * satisfy Function2.
 */
package profile.mycards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.collections.ReadOnlyStringMap;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

final class MyCardsScreenLambda2 implements Function2 {
    public static final MyCardsScreenLambda2 INSTANCE = new MyCardsScreenLambda2();

    MyCardsScreenLambda2() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The handler body throws on a null event and otherwise does nothing, so top-bar events such
     * as OnCloseClick have no effect here.
     */
    private static final Unit content$lambda$0(MyCardsEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // Uses the same skip rule as the other card lambdas: low bits equal to 2 plus a skipping
        // composer keep the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-127576589, changed, -1, "com.melnenix.features.profile.mycards.presentation.ComposableSingletons$MyCardsScreenKt.lambda-2.<anonymous> (MyCardsScreen.kt:442)");
            }
            ReadOnlyStringMap strings = MyCardsScreen2.getStrings();
            // The replace group brackets the remembered slot, so the handler is read back from the
            // same position on each recomposition.
            composer.startReplaceGroup(-1423924175);
            Object remembered = composer.rememberedValue();
            // Empty means this is the first composition. The handler is created once and stored,
            // so later recompositions pass the same instance and the top bar sees an unchanged
            // argument.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) new Function1() {
                    @Override
                    public final Object invoke(Object event) {
                        Unit content$lambda$0;
                        content$lambda$0 = MyCardsScreenLambda2.content$lambda$0((MyCardsEvent) event);
                        return content$lambda$0;
                    }
                };
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            MyCardsScreen2.MyCardsTopAppBar(strings, (Function1) remembered, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
