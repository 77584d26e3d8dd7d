/*
 * Immutable snapshot of the profile screen: the loaded profile, the dashboard list, the strings
 * map, a loading flag and an error message. Updates go through copy and copy$default, which build
 * a new instance. equals and hashCode compare all five fields, so Compose treats an equal snapshot
 * as unchanged. Through Copyable, shared code can replace strings, isLoading and error while
 * profile and dashboard are kept.
 */
package app.profile.presentation;

import app.collections.ReadOnlyStringMap;
import app.presentation.state.Copyable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import profile.model.Profile;

public final class ProfileState implements Copyable {
    private final Profile profile;
    private final List dashboard;
    private final ReadOnlyStringMap strings;
    private final boolean isLoading;
    private final String error;

    /**
     * dashboard and strings must not be null; profile and error may be null.
     */
    public ProfileState(Profile profile, List dashboard, ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(dashboard, "dashboard");
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.profile = profile;
        this.dashboard = dashboard;
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
    }

    /**
     * Each mask bit keeps the current value of one field: 1 for profile, 2 for dashboard, 4 for
     * strings, 8 for isLoading and 16 for error. Example: mask 3 keeps profile and dashboard and
     * takes the three passed values for the rest.
     */
    public static ProfileState copy$default(ProfileState state, Profile profile, List dashboard, ReadOnlyStringMap strings, boolean isLoading, String error, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.profile : profile, (mask & 2) != 0 ? state.dashboard : dashboard, (mask & 4) != 0 ? state.strings : strings,
                (mask & 8) != 0 ? state.isLoading : isLoading, (mask & 0x10) != 0 ? state.error : error);
    }

    @Override
    public boolean isReady() {
        return isLoading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        // Returns the strings map; ProfileTopBarTitle looks up MessageKey.MY_PROFILE in it.
        return strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 3 keeps profile and dashboard from this state, so the nulls passed for them never
        // reach copy's non-null check.
        return copy$default(this, null, null, strings, isLoading, error, 3, null);
    }

    public final ProfileState copy(Profile profile, List dashboard, ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(dashboard, "dashboard");
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new ProfileState(profile, dashboard, strings, isLoading, error);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileState)) {
            return false;
        }
        ProfileState profileState = (ProfileState) other;
        // Intrinsics.areEqual is null-safe, so two states that both have a null profile or a null
        // error compare equal on that field.
        if (!Intrinsics.areEqual(profile, profileState.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(dashboard, profileState.dashboard)) {
            return false;
        }
        if (!Intrinsics.areEqual(strings, profileState.strings)) {
            return false;
        }
        if (isLoading != profileState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(error, profileState.error)) {
            return false;
        }
        return true;
    }

    public final List getDashboard() {
        return dashboard;
    }

    public final Profile getProfile() {
        return profile;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public int hashCode() {
        Profile profile = this.profile;
        // Each field is folded in with the multiplier 31, and a null profile or error contributes
        // 0, which matches equals.
        int result = ((((profile == null ? 0 : profile.hashCode()) * 31 + dashboard.hashCode()) * 31 + strings.hashCode()) * 31 + Boolean.hashCode(isLoading))
                * 31;
        String error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ProfileState(profile=" + profile + ", dashboard=" + dashboard + ", strings=" + strings + ", isLoading=" + isLoading + ", error=" + error
                + ")";
    }

    // Applies the default of every parameter whose bit is set in mask.
    public ProfileState(Profile profile, List dashboard, ReadOnlyStringMap strings, boolean isLoading, String error, int mask, DefaultConstructorMarker marker) {
        // Defaults: no profile, an empty dashboard, a new ReadOnlyStringMap built with its own
        // default argument, not loading, and no error.
        this((mask & 1) != 0 ? null : profile, (mask & 2) != 0 ? CollectionsKt.emptyList() : dashboard, (mask & 4) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings,
                (mask & 8) != 0 ? false : isLoading, (mask & 0x10) != 0 ? null : error);
    }

    /**
     * The all-defaults state that Kotlin builds with no arguments.
     */
    public ProfileState() {
        // Mask 31 sets all five bits, so every argument passed here is replaced by its default.
        this(null, null, null, false, null, 31, null);
    }
}
