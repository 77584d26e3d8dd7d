/*
 * Holds the immutable screen state: a string map for labels, a loading flag, an optional error
 * message and an optional history list. Copyable's baseCopy lets shared code replace the first
 * three fields while this class keeps the list. equals, hashCode and toString cover all four
 * fields.
 */
package history;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.collections.ReadOnlyStringMap;

import app.presentation.state.Copyable;

/**
 * Immutable UI state for user information change history.
 */
public final class UserInformationHistoryState implements Copyable {

    /**
     * strings is checked non-null in the constructor and in copy, while error and userInfoHistory
     * may be null.
     */
    private final ReadOnlyStringMap strings;
    private final boolean isLoading;
    private final String error;
    private final List userInfoHistory;

    public UserInformationHistoryState(ReadOnlyStringMap strings, boolean isLoading, String error, List userInfoHistory) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
        this.userInfoHistory = userInfoHistory;
    }

    /**
     * The bit mask i picks which arguments are replaced by this state's own values: 1 for strings,
     * 2 for isLoading, 4 for error and 8 for userInfoHistory. For example, i = 8 keeps the given
     * strings, flag and error but reuses the current list.
     */
    public static UserInformationHistoryState copyWithDefaults$default(UserInformationHistoryState userInformationHistoryState, ReadOnlyStringMap readOnlyStringMap, boolean z, String str, List list, int i, Object obj) {
        if ((i & 1) != 0) {
            readOnlyStringMap = userInformationHistoryState.strings;
        }
        if ((i & 2) != 0) {
            z = userInformationHistoryState.isLoading;
        }
        if ((i & 4) != 0) {
            str = userInformationHistoryState.error;
        }
        if ((i & 8) != 0) {
            list = userInformationHistoryState.userInfoHistory;
        }
        return userInformationHistoryState.copy(readOnlyStringMap, z, str, list);
    }

    /**
     * Returns the loading flag itself; the screen shows its spinner while this is true.
     */
    @Override
    public boolean isReady() {
        return this.isLoading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    /**
     * Passes mask 8 with a null list, so the copy keeps this state's history.
     */
    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        return copyWithDefaults$default(this, strings, isLoading, error, null, 8, null);
    }

    public final UserInformationHistoryState copy(ReadOnlyStringMap strings, boolean isLoading, String error, List userInfoHistory) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new UserInformationHistoryState(strings, isLoading, error, userInfoHistory);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInformationHistoryState)) {
            return false;
        }
        UserInformationHistoryState userInformationHistoryState = (UserInformationHistoryState) obj;
        if (!Intrinsics.areEqual(this.strings, userInformationHistoryState.strings) || this.isLoading != userInformationHistoryState.isLoading || !Intrinsics.areEqual(this.error, userInformationHistoryState.error) || !Intrinsics.areEqual(this.userInfoHistory, userInformationHistoryState.userInfoHistory)) {
            return false;
        }
        return true;
    }

    public final List getUserInfoHistory() {
        return this.userInfoHistory;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination. A null error or list contributes 0, so two states
        // that differ only in which of these are null can hash alike.
        int result = ((this.strings.hashCode() * 31) + Boolean.hashCode(this.isLoading)) * 31;
        String str = this.error;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        List list = this.userInfoHistory;
        return result2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserInformationHistoryState(strings=" + this.strings + ", isLoading=" + this.isLoading + ", error=" + this.error + ", userInfoHistory=" + this.userInfoHistory + ")";
    }

    /**
     * Mask-driven constructor: each set bit swaps its argument for a default, namely a
     * ReadOnlyStringMap built with (null, 1, null), false, null and null. With i = 15, all four
     * fields take defaults.
     */
    public UserInformationHistoryState(ReadOnlyStringMap readOnlyStringMap, boolean z, String str, List list, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : readOnlyStringMap, (i & 2) != 0 ? false : z, (i & 4) != 0 ? null : str, (i & 8) != 0 ? null : list);
    }
}
