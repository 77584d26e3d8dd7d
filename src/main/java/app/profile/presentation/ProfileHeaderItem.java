/*
 * Renders the header row of the profile list from the profile held in ProfileState, passing name,
 * header image and profile image to HeaderComponentsKt.profileHeader. Each of the three values
 * falls back to a fixed placeholder when the profile is null or that field is null, so the header
 * always receives non-null strings.
 */
package app.profile.presentation;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import profile.header.HeaderComponentsKt;
import profile.model.Profile;

final class ProfileHeaderItem implements Function3 {
    final ProfileState state;

    ProfileHeaderItem(ProfileState state) {
        this.state = state;
    }

    public final void invoke(LazyItemScope $this$item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Same skip rule as the dashboard row: an unchanged scope plus a skipping composer leaves
        // the previous header untouched.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1932176798, changed, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:134)");
            }
            Profile profile = state.getProfile();
            String name;
            // Both a null profile and a null name land on the fixed placeholder name; an empty
            // name is kept as it is.
            if (profile == null || (name = profile.getName()) == null) {
                name = "Paco";
            }
            Profile headerProfile = state.getProfile();
            String header;
            if (headerProfile == null || (header = headerProfile.getHeader()) == null) {
                // header and image share one placeholder address, so a profile with neither value
                // shows the same picture in both places.
                header = "https://media.example/wp-content/uploads/2020/05/Hero-Banner-Placeholder-Dark-1024x480.png";
            }
            Profile imageProfile = state.getProfile();
            String image;
            if (imageProfile == null || (image = imageProfile.getImage()) == null) {
                image = "https://media.example/wp-content/uploads/2020/05/Hero-Banner-Placeholder-Dark-1024x480.png";
            }
            // The trailing 8 is a default mask with only the fourth parameter's bit set, so the
            // null passed in that position is replaced by that parameter's default.
            HeaderComponentsKt.profileHeader(name, header, image, null, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        invoke((LazyItemScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
