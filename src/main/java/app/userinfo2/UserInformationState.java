/*
 * Holds an immutable snapshot of the user-information screen in ten final fields, set once in the
 * constructor and changed only by building a new instance through copy. It implements Copyable by
 * mapping isReady to isLoading, getError to error and getRoute to strings; baseCopy replaces those
 * three and keeps the rest. Two bit masks drive the defaults. In the mask constructor a set bit
 * means use the default value, while in copy$default a set bit means keep the current field.
 * equals and hashCode both cover all ten fields in declaration order.
 */
package app.userinfo2;

import app.collections.ReadOnlyStringMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import listing.UserInfoListData;

import profile.userinfo2.UserInfo2;

import app.presentation.state.Copyable;

public final class UserInformationState implements Copyable {
    /**
     * Never null, because both the main constructor and copy reject a null map.
     */
    private final ReadOnlyStringMap strings;
    private final boolean isLoading;
    /**
     * Nullable, like listData and selectedMenuInfo; these three are the only fields that may hold
     * null.
     */
    private final String error;
    private final UserInfoListData listData;
    private final UserInfo2 selectedMenuInfo;
    private final boolean isOwnProfile;
    private final boolean isInteractive;
    private final boolean isLogAvailable;
    private final boolean showUpsertDialog;
    private final boolean showUserInfoOptions;

    public UserInformationState(ReadOnlyStringMap strings, boolean isLoading, String error, UserInfoListData listData, UserInfo2 selectedMenuInfo, boolean isOwnProfile, boolean isInteractive, boolean isLogAvailable, boolean showUpsertDialog, boolean showUserInfoOptions) {
        // Rejects a null strings argument, while error, listData and selectedMenuInfo are stored
        // as given, null included.
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
        this.listData = listData;
        this.selectedMenuInfo = selectedMenuInfo;
        this.isOwnProfile = isOwnProfile;
        this.isInteractive = isInteractive;
        this.isLogAvailable = isLogAvailable;
        this.showUpsertDialog = showUpsertDialog;
        this.showUserInfoOptions = showUserInfoOptions;
    }

    @Override
    public boolean isReady() {
        // Returns the isLoading flag itself, not its negation, so a loading state reports true
        // here.
        return this.isLoading;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 1016 has bits 1, 2 and 4 clear, so strings, isLoading and error come from the
        // arguments and the other seven fields are kept from this state.
        return copy$default(this, strings, isLoading, error, null, null, false, false, false, false, false, 1016, null);
    }

    public final boolean isOwnProfile() {
        return this.isOwnProfile;
    }

    public final boolean isInteractive() {
        return this.isInteractive;
    }

    public final boolean isLogAvailable() {
        return this.isLogAvailable;
    }

    public final UserInfoListData getListData() {
        return this.listData;
    }

    public final UserInfo2 getSelectedMenuInfo() {
        return this.selectedMenuInfo;
    }

    public final boolean isShowUpsertDialog() {
        return this.showUpsertDialog;
    }

    public final boolean isShowUserInfoOptions() {
        return this.showUserInfoOptions;
    }

    public final UserInformationState copy(ReadOnlyStringMap strings, boolean isLoading, String error, UserInfoListData listData, UserInfo2 selectedMenuInfo, boolean isOwnProfile, boolean isInteractive, boolean isLogAvailable, boolean showUpsertDialog, boolean showUserInfoOptions) {
        // Returns a new instance and leaves this one unchanged; a null strings is rejected before
        // construction.
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new UserInformationState(strings, isLoading, error, listData, selectedMenuInfo, isOwnProfile, isInteractive, isLogAvailable, showUpsertDialog, showUserInfoOptions);
    }

    public static UserInformationState copy$default(UserInformationState state, ReadOnlyStringMap strings, boolean isLoading, String error, UserInfoListData listData, UserInfo2 selectedMenuInfo, boolean isOwnProfile, boolean isInteractive, boolean isLogAvailable, boolean showUpsertDialog, boolean showUserInfoOptions, int mask, Object marker) {
        // Each set bit keeps the current field instead of the argument, from bit 1 for strings to
        // bit 512 for showUserInfoOptions. For example, mask 1015 clears only bit 8, so only
        // listData is taken from the argument.
        return state.copy((mask & 1) != 0 ? state.strings : strings, (mask & 2) != 0 ? state.isLoading : isLoading, (mask & 4) != 0 ? state.error : error, (mask & 8) != 0 ? state.listData : listData, (mask & 16) != 0 ? state.selectedMenuInfo : selectedMenuInfo, (mask & 32) != 0 ? state.isOwnProfile : isOwnProfile, (mask & 64) != 0 ? state.isInteractive : isInteractive, (mask & 128) != 0 ? state.isLogAvailable : isLogAvailable, (mask & 256) != 0 ? state.showUpsertDialog : showUpsertDialog, (mask & 512) != 0 ? state.showUserInfoOptions : showUserInfoOptions);
    }

    public String toString() {
        return "UserInformationState(strings=" + this.strings + ", isLoading=" + this.isLoading + ", error=" + this.error + ", listData=" + this.listData + ", selectedMenuInfo=" + this.selectedMenuInfo + ", isOwnProfile=" + this.isOwnProfile + ", isInteractive=" + this.isInteractive + ", isLogAvailable=" + this.isLogAvailable + ", showUpsertDialog=" + this.showUpsertDialog + ", showUserInfoOptions=" + this.showUserInfoOptions + ")";
    }

    public int hashCode() {
        // Folds the ten fields with the usual multiply-by-31 step and counts a null error,
        // listData or selectedMenuInfo as 0, so states that are equal by equals hash the same.
        int hash = ((((this.strings.hashCode() * 31) + Boolean.hashCode(this.isLoading)) * 31) + (this.error == null ? 0 : this.error.hashCode())) * 31;
        UserInfoListData listData = this.listData;
        int hash2 = (hash + (listData == null ? 0 : listData.hashCode())) * 31;
        UserInfo2 selectedMenuInfo = this.selectedMenuInfo;
        return ((((((((((hash2 + (selectedMenuInfo != null ? selectedMenuInfo.hashCode() : 0)) * 31) + Boolean.hashCode(this.isOwnProfile)) * 31) + Boolean.hashCode(this.isInteractive)) * 31) + Boolean.hashCode(this.isLogAvailable)) * 31) + Boolean.hashCode(this.showUpsertDialog)) * 31) + Boolean.hashCode(this.showUserInfoOptions);
    }

    public boolean equals(Object other) {
        // Compares the ten fields in declaration order and stops at the first difference. Nullable
        // fields go through Intrinsics.areEqual, so two nulls count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInformationState)) {
            return false;
        }
        UserInformationState otherState = (UserInformationState) other;
        if (!Intrinsics.areEqual(this.strings, otherState.strings)) {
            return false;
        }
        if (this.isLoading != otherState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, otherState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.listData, otherState.listData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedMenuInfo, otherState.selectedMenuInfo)) {
            return false;
        }
        if (this.isOwnProfile != otherState.isOwnProfile) {
            return false;
        }
        if (this.isInteractive != otherState.isInteractive) {
            return false;
        }
        if (this.isLogAvailable != otherState.isLogAvailable) {
            return false;
        }
        if (this.showUpsertDialog != otherState.showUpsertDialog) {
            return false;
        }
        return this.showUserInfoOptions == otherState.showUserInfoOptions;
    }

    public UserInformationState(ReadOnlyStringMap strings, boolean isLoading, String error, UserInfoListData listData, UserInfo2 selectedMenuInfo, boolean isOwnProfile, boolean isInteractive, boolean isLogAvailable, boolean showUpsertDialog, boolean showUserInfoOptions, int mask, DefaultConstructorMarker marker) {
        // A set bit replaces the argument with its default: a new ReadOnlyStringMap for strings,
        // false for the booleans, and null for the rest. Because bit 1 swaps in a map before the
        // main constructor runs, a null strings gets through here whenever bit 1 is set.
        this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : listData, (mask & 16) != 0 ? null : selectedMenuInfo, (mask & 32) != 0 ? false : isOwnProfile, (mask & 64) != 0 ? false : isInteractive, (mask & 128) != 0 ? false : isLogAvailable, (mask & 256) != 0 ? false : showUpsertDialog, (mask & 512) != 0 ? false : showUserInfoOptions);
    }

    /**
     * The all-defaults state that Kotlin builds with no arguments.
     */
    public UserInformationState() {
        // Mask 1023 sets all ten bits, so every passed value, including the null strings, is
        // replaced by its default.
        this(null, false, null, null, null, false, false, false, false, false, 1023, null);
    }
}
