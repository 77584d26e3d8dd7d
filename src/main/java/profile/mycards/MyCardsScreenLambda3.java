/*
 * Shows the cards screen with sample data inside a scaffold. It first sets up the scaffold with
 * secondContent, which draws the top bar, and a transparent color. It then calls MyCardsScreen
 * with a state built from sample cards and a remembered handler that ignores events.
 */
package profile.mycards;

import app.compose.ColorCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.scaffold.ScaffoldState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

final class MyCardsScreenLambda3 implements Function3 {
    public static final MyCardsScreenLambda3 INSTANCE = new MyCardsScreenLambda3();

    MyCardsScreenLambda3() {
    }

    @Override
    public Object invoke(Object scaffoldState, Object composer, Object changed) {
        content((ScaffoldState) scaffoldState, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    private static final Unit content$lambda$0(MyCardsEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public final void content(ScaffoldState scaffoldState, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        // Bits 2 and 4 are both clear when the caller did not say whether scaffoldState changed.
        // In that case the composer is asked, and 4 (changed) or 2 (same) is merged in.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scaffoldState) ? 4 : 2;
        }
        // For example, changed 16 becomes 18 when scaffoldState is the same; 18 & 19 is 18, so the
        // body is skipped if the composer is skipping. A changed state gives 20, and 20 & 19 is
        // 16, so the body runs.
        if ((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148288451, changed, -1, "com.melnenix.features.profile.mycards.presentation.ComposableSingletons$MyCardsScreenKt.lambda-3.<anonymous> (MyCardsScreen.kt:441)");
            }
            scaffoldState.initState(ComposableSingletons.INSTANCE.getSecondContent(), null, null, null, 0, ColorCalls.getTransparent(), 0L, composer, ((changed << 21) & 29360128) | 196614, 94);
            // Mask 11 sets bits 0, 1 and 3, so profileName takes its default, profileImageUrl is
            // null and currentTime is the current clock. The sample cards, the strings, false and
            // null are used as given. The null profileName is replaced before the primary
            // constructor's non-null check runs.
            MyCardsState myCardsState = new MyCardsState(null, null, MyCardsScreen2.getSampleCards(), 0L, MyCardsScreen2.getStrings(), false, null, 11, null);
            composer.startReplaceGroup(83639378);
            Object remembered = composer.rememberedValue();
            // The handler is created only on the first composition, as in the top-bar lambda, so
            // the screen keeps receiving one handler instance.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) new Function1() {
                    @Override
                    public final Object invoke(Object event) {
                        Unit content$lambda$0;
                        content$lambda$0 = MyCardsScreenLambda3.content$lambda$0((MyCardsEvent) event);
                        return content$lambda$0;
                    }
                };
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            MyCardsScreen2.MyCardsScreen(myCardsState, true, (Function1) remembered, null, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
