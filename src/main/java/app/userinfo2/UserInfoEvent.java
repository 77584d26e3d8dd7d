/*
 * Models user-information events as nested subclasses of one abstract base. Events without data,
 * NavigateToHistory and OnNavigateUp, are singletons reached through INSTANCE behind private
 * constructors. Events with data, OnMenuInfoSelected, ShowUpsertDialog and ShowUserInfoOptions,
 * are immutable and compare by their single field. Each nested class builds its base through the
 * marker constructor with null and overrides equals, hashCode and toString to match its
 * comparison.
 */
package app.userinfo2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import profile.userinfo2.UserInfo2;

public abstract class UserInfoEvent {
    private UserInfoEvent() {
    }

    /**
     * Needs a marker argument, which is ignored, and delegates to the private constructor; every
     * nested event passes null here.
     */
    public UserInfoEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class NavigateToHistory extends UserInfoEvent {
        public static final UserInfoEvent.NavigateToHistory INSTANCE = new UserInfoEvent.NavigateToHistory();

        private NavigateToHistory() {
            super(null);
        }

        /**
         * Any NavigateToHistory equals any other, matching the constant hashCode; the private
         * constructor leaves INSTANCE as the only instance the code creates.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserInfoEvent.NavigateToHistory)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1538004480;
        }

        public String toString() {
            return "NavigateToHistory";
        }
    }

    public static final class OnMenuInfoSelected extends UserInfoEvent {
        private final UserInfo2 userInfo;

        /**
         * Rejects a null userInfo, so the userInfo field is never null.
         */
        public OnMenuInfoSelected(UserInfo2 userInfo) {
            super(null);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            this.userInfo = userInfo;
        }

        public final UserInfo2 getUserInfo() {
            return this.userInfo;
        }

        /**
         * Equal only to another OnMenuInfoSelected holding an equal userInfo.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserInfoEvent.OnMenuInfoSelected)) {
                return false;
            }
            UserInfoEvent.OnMenuInfoSelected otherEvent = (UserInfoEvent.OnMenuInfoSelected) other;
            if (!Intrinsics.areEqual(this.userInfo, otherEvent.userInfo)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Cannot dereference null here, because the constructor rejects a null userInfo.
            return this.userInfo.hashCode();
        }

        public String toString() {
            return "OnMenuInfoSelected(userInfo=" + this.userInfo + ")";
        }
    }

    public static final class ShowUpsertDialog extends UserInfoEvent {
        private final boolean show;

        public ShowUpsertDialog(boolean show) {
            super(null);
            this.show = show;
        }

        public final boolean getShow() {
            return this.show;
        }

        /**
         * Compares only the show flag, so ShowUpsertDialog(true) equals any other
         * ShowUpsertDialog(true). It never equals a ShowUserInfoOptions(true), because the type
         * check comes first.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserInfoEvent.ShowUpsertDialog)) {
                return false;
            }
            UserInfoEvent.ShowUpsertDialog otherEvent = (UserInfoEvent.ShowUpsertDialog) other;
            return show == otherEvent.show;
        }

        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so events that are equal
            // hash alike.
            return Boolean.hashCode(show);
        }

        public String toString() {
            return "ShowUpsertDialog(show=" + show + ")";
        }
    }

    public static final class ShowUserInfoOptions extends UserInfoEvent {
        private final boolean show;

        public ShowUserInfoOptions(boolean show) {
            super(null);
            this.show = show;
        }

        public final boolean getShow() {
            return this.show;
        }

        /**
         * Same flag-only equality as ShowUpsertDialog, restricted to ShowUserInfoOptions
         * instances.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserInfoEvent.ShowUserInfoOptions)) {
                return false;
            }
            UserInfoEvent.ShowUserInfoOptions otherEvent = (UserInfoEvent.ShowUserInfoOptions) other;
            return show == otherEvent.show;
        }

        public int hashCode() {
            return Boolean.hashCode(show);
        }

        public String toString() {
            return "ShowUserInfoOptions(show=" + show + ")";
        }
    }

    public static final class OnNavigateUp extends UserInfoEvent {
        public static final UserInfoEvent.OnNavigateUp INSTANCE = new UserInfoEvent.OnNavigateUp();

        private OnNavigateUp() {
            super(null);
        }

        /**
         * Every OnNavigateUp equals every other, which the fixed hashCode below keeps consistent.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserInfoEvent.OnNavigateUp)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1099076269;
        }

        public String toString() {
            return "OnNavigateUp";
        }
    }
}
