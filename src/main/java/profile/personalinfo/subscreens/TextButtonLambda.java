/*
 * Draws the fixed text label used as the content of the verification screen's save button, as a
 * singleton three-argument lambda.
 */
package profile.personalinfo.subscreens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.compose.TextCalls;

final class TextButtonLambda implements Function3 {
    public static final TextButtonLambda Instance = new TextButtonLambda();

    /**
     * Adapts the untyped Function3 call from the Compose runtime. It casts the row scope and
     * composer, unboxes the change flags, and returns Unit because Function3 must return an
     * object.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        drawSaveButton((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void drawSaveButton(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skips only when bit 0 is clear and bit 4 is set. For example, changed = 16 skips but changed = 17
        // redraws. The label never varies, so skipping loses nothing.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace key 1669339497 is the same key that VerificationComposables registers this lambda
        // under, so the trace event matches that group.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1669339497, changed, -1, "com.examplecorp.features.profile.personalInfo.presentation.components.subScreens.ComposableSingletons$VerificationSubScreenKt.lambda-1.<anonymous> (VerificationSubScreen.kt:69)");
        }
        // Flags 6 mark the first argument, the literal label, as static.
        TextCalls.Text("Guardar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
