/*
 * Renders the navigation icon of the profile top bar: an IconButton whose click sends
 * ProfileAction.NavigateUp to the view model's onAction, with the icon drawn by content from
 * ProfileComposables. The click handler is remembered and rebuilt only when the view model
 * changes.
 */
package app.profile.presentation;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ProfileTopBarNavigationIcon implements Function2 {
    final ProfileViewModel viewModel;

    ProfileTopBarNavigationIcon(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private static final Unit navigateUp(ProfileViewModel viewModel) {
        viewModel.onAction(ProfileAction.NavigateUp.INSTANCE);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // (changed & 3) == 2 means there is no forced pass and no change, so with a skipping
        // composer the button is left as it was.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1530808722, changed, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileRoot.<anonymous>.<anonymous> (ProfileScreen.kt:96)");
            }
            composer.startReplaceGroup(678805272);
            // changed compares the view model with equals, so the captured instance is replaced
            // whenever a different view model arrives.
            boolean invalid = composer.changed(viewModel);
            ProfileViewModel capturedViewModel = viewModel;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> navigateUp(capturedViewModel);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // 196608 is 6 shifted into the sixth parameter's field, which marks the icon content
            // as static. Mask 30 sets bits 1 to 4, so the four null or false arguments between
            // onClick and the content take their defaults.
            IconButtonKt.IconButton(onClick, null, false, null, null, ProfileComposables.INSTANCE.getIconContent(), composer, 196608, 30);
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
