/*
 * Composable body that shows BravoVioDetailScreen with a remembered scaffold state, a detail state
 * built entirely from defaults and an action handler that ignores every action. invoke unboxes its
 * arguments and forwards them to renderScreen. When the change flags allow, the composer skips the
 * whole body instead.
 */
package app.legal3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.scaffold.ScaffoldState;
import app.scaffold.ScaffoldStateKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

final class ScreenLambda implements Function2 {

    public static final ScreenLambda INSTANCE = new ScreenLambda();

    ScreenLambda() {
    }

    public final void renderScreen(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1098026327, changed, -1, "com.example.features.bravoVio.presentation.detail.ComposableSingletons$BravoVioDetailScreenKt.lambda-2.<anonymous> (BravoVioDetailScreen.kt:310)");
            }
            ScaffoldState rememberScaffoldState = ScaffoldStateKt.rememberScaffoldState(null, null, null, null, 0, 0L, 0L, composer, 0, 127);

            // Mask 1023 sets all ten bits, so every passed argument is ignored. The state gets a
            // new string map, isLoading false, isEditable true, and false or null everywhere else.
            BravoVioDetailState BravoVioDetailState = new BravoVioDetailState(null, false, null, null, false, null, null, false, false, false, 1023, null);
            // The replace group gives the remembered slot a fixed key, so recomposition finds the
            // same slot again.
            composer.startReplaceGroup(1679825816);

            // The handler is created only while the slot is still empty, then stored. Later
            // recompositions therefore pass the same function instance to the screen.
            Object remembered = composer.rememberedValue();

            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) action -> noOp((BravoVioDetailAction) action);
                composer.updateRememberedValue(remembered);
            }

            Function1 function1 = (Function1) remembered;
            composer.endReplaceGroup();
            BravoVioDetailScreenKt.BravoVioDetailScreen(rememberScaffoldState, BravoVioDetailState, function1, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Throws if handed a null action; otherwise it does nothing and returns Unit.
     */
    private static final Unit noOp(BravoVioDetailAction legalAction) {
        Intrinsics.checkNotNullParameter(legalAction, "it");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderScreen((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
