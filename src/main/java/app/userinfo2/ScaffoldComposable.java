/*
 * Builds a fixed screen setup and passes it to UserInformationScreen: a user-info state with only
 * isOwnProfile set, add-info and options UI states built from fixed arguments, and three handlers
 * that ignore their events. Each handler is created once and kept in the composer's remembered
 * slots, so recompositions reuse the same objects. render folds whether scaffoldState changed into
 * the flags before deciding to skip or draw.
 */
package app.userinfo2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.events.AddUserInformationUIState;
import app.ui.events.UiEvent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.options.OptionsEvent;
import app.options.OptionsUserInformationUIState;

import app.scaffold.ScaffoldState;

import functions.SessionConfig;

final class ScaffoldComposable implements Function3 {
    public static final ScaffoldComposable INSTANCE = new ScaffoldComposable();

    private static final Unit render$lambda$2(OptionsEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    ScaffoldComposable() {
    }

    @Override
    public Object invoke(Object scaffoldState, Object composer, Object changed) {
        render((ScaffoldState) scaffoldState, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(ScaffoldState scaffoldState, final Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        int dirty = changed;
        // When the caller has set neither bit of 6 for scaffoldState, the composer is asked
        // directly, and it adds 4 if the state changed or 2 if not.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(scaffoldState) ? 4 : 2;
        }
        // Skipping needs bit 16 set and the low two bits reading 2. For example, a caller flag of
        // 0 with an unchanged state gives dirty 2, and 2 & 19 is 2, not 18, so drawing still runs.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1242644099, dirty, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-3.<anonymous> (UserInformationScreen.kt:254)");
        }
        // Mask 991 leaves only bit 32 clear, so isOwnProfile keeps the passed true and the other
        // nine fields take the defaults of the mask constructor.
        UserInformationState userInformationState = new UserInformationState(null, false, null, null, null, true, false, false, false, false, 991, null);
        composer.startReplaceGroup(2131239140);
        // On first composition the slot holds the Empty marker, so a handler is created and
        // stored; later compositions read the stored handler back. The distinct replace-group keys
        // keep the three slots apart.
        Object cachedUserInfoHandler = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        Object onUserInfoEvent = cachedUserInfoHandler;
        if (cachedUserInfoHandler == composerCompanion.getEmpty()) {
            onUserInfoEvent = (SessionConfig) event -> render$lambda$0((UserInfoEvent) event);
            composer.updateRememberedValue(onUserInfoEvent);
        }
        composer.endReplaceGroup();
        SessionConfig userInfoEventHandler = (SessionConfig) onUserInfoEvent;
        AddUserInformationUIState addUserInformationUIState = new AddUserInformationUIState(null, false, null, null, false, false, false, false, null, null, null, false, 4095, null);
        composer.startReplaceGroup(2131242884);
        Object cachedAddInfoHandler = composer.rememberedValue();
        Object onAddInfoEvent = cachedAddInfoHandler;
        if (cachedAddInfoHandler == composerCompanion.getEmpty()) {
            onAddInfoEvent = (SessionConfig) event -> render$lambda$1((UiEvent) event);
            composer.updateRememberedValue(onAddInfoEvent);
        }
        composer.endReplaceGroup();
        SessionConfig addInfoEventHandler = (SessionConfig) onAddInfoEvent;
        OptionsUserInformationUIState optionsUserInformationUIState = new OptionsUserInformationUIState(false, null, null, null, null, null, false, false, false, null, null, false, null, false, 16383, null);
        composer.startReplaceGroup(2131246692);
        Object cachedOptionsHandler = composer.rememberedValue();
        Object onOptionsEvent = cachedOptionsHandler;
        if (cachedOptionsHandler == composerCompanion.getEmpty()) {
            onOptionsEvent = (SessionConfig) event -> render$lambda$2((OptionsEvent) event);
            composer.updateRememberedValue(onOptionsEvent);
        }
        composer.endReplaceGroup();
        // dirty & 14 forwards only scaffoldState's change bits to the screen; the other bits are a
        // fixed constant.
        UserInformationScreenKt.UserInformationScreen(scaffoldState, userInformationState, userInfoEventHandler, addUserInformationUIState, addInfoEventHandler, optionsUserInformationUIState, (SessionConfig) onOptionsEvent, composer, (dirty & 14) | 0x186180);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * User-info handler: checks that the event is non-null, then ignores it. The UiEvent and
     * OptionsEvent handlers do the same.
     */
    private static final Unit render$lambda$0(UserInfoEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    private static final Unit render$lambda$1(UiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
