/*
 * Renders the top bar title. On each run it reads the current ProfileState from the held State and
 * shows the strings-map entry for MessageKey.MY_PROFILE. Because the State is read inside this
 * lambda, its updates re-run the title.
 */
package app.profile.presentation;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.messages.MessageKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.TextCalls;

final class ProfileTopBarTitle implements Function2 {
    final State state;

    ProfileTopBarTitle(State state) {
        this.state = state;
    }

    public final void invoke(Composer composer, int changed) {
        // (changed & 3) == 2 with a skipping composer keeps the previous text.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1039316336, changed, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileRoot.<anonymous>.<anonymous> (ProfileScreen.kt:87)");
            }
            // getRoute returns ProfileState's strings map, and the text shown is whatever that
            // map's get returns for the key.
            TextCalls.Text(ProfileScreenKt.access$collectProfileState(state).getRoute().get(MessageKey.MY_PROFILE), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
