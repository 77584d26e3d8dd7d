/*
 * Renders the dashboard row of the profile list: invoke hands the current ProfileState to
 * DashboardKt.Dashboard together with a click callback. That callback wraps each clicked
 * Destination2 in ProfileAction.DashboardItemClick and passes it to the screen's action function.
 * The callback is kept in the composer's remembered slot and rebuilt only when the action instance
 * changes, so recompositions with the same action reuse one lambda.
 */
package app.profile.presentation;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.dashboard.Destination2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import profile.header.DashboardKt;

/**
 * ProfileScreenKt.buildProfileList creates an instance on each list pass, holding the state and
 * action captured at that point.
 */
final class ProfileDashboardItem implements Function3 {
    final ProfileState state;
    final Function1 action;

    ProfileDashboardItem(ProfileState state, Function1 action) {
        this.state = state;
        this.action = action;
    }

    public static Unit access$onDashboardItemClick(Function1 action, Destination2 item) {
        return onDashboardItemClick(action, item);
    }

    private static final Unit onDashboardItemClick(Function1 action, Destination2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        action.invoke(new ProfileAction.DashboardItemClick(it));
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope $this$item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Skips the whole body when the change flags mark the scope argument as unchanged and the
        // composer allows skipping; the previous output then stays in place.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2106424149, changed, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:152)");
            }
            ProfileState profileState = state;
            composer.startReplaceGroup(1670897024);
            // changedInstance compares by identity, so a different action object rebuilds the
            // callback even if it would compare equal.
            boolean invalid = composer.changedInstance(action);
            Function1 capturedAction = action;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) item -> access$onDashboardItemClick(capturedAction, (Destination2) item);
                composer.updateRememberedValue(remembered);
            }
            Function1 onItemClick = (Function1) remembered;
            composer.endReplaceGroup();
            DashboardKt.Dashboard(profileState, onItemClick, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Generic entry used by the lazy list; it unboxes the change flags, runs the typed invoke and
     * returns Unit.
     */
    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        invoke((LazyItemScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
