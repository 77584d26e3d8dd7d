/*
 * Renders the scaffold layout as the composable lambda keyed -619738671, giving it the shared
 * scaffold content lambda from ComposableSingletons. invoke adapts the untyped Function2 call by
 * casting the composer and unboxing the change flags before calling render.
 */
package app.userinfo2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.scaffold.HappyScaffold;

final class ActionComposable implements Function2 {
    public static final ActionComposable INSTANCE = new ActionComposable();

    ActionComposable() {
    }

    public final void render(Composer composer, int changed) {
        // This is the same skip test as the other composable lambdas. When the caller reports no
        // change and the composer allows skipping, the whole group is skipped and the scaffold is
        // not redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-619738671, changed, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-4.<anonymous> (UserInformationScreen.kt:253)");
        }
        HappyScaffold.drawScaffold(null, null, ComposableSingletons.INSTANCE.getScaffoldLambda(), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
