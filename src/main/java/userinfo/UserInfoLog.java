/*
 * Immutable log entry holding a text and a date string, both required non-null, with value
 * equality over both fields.
 */
package userinfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoLog {

    @NotNull
    private final String date;

    @NotNull
    private final String text;

    /**
     * Takes text first and date second; swapping them builds a different entry.
     */
    public UserInfoLog(@NotNull String text, @NotNull String date) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(date, "date");
        this.text = text;
        this.date = date;
    }

    @NotNull
    public final String getDate() {
        return this.date;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfoLog)) {
            return false;
        }
        UserInfoLog otherLog = (UserInfoLog) other;
        if (!Intrinsics.areEqual(this.text, otherLog.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, otherLog.date)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: text "a" (hash 97) and date "b" (hash 98) give 97 * 31 + 98 = 3105; equal
        // entries hash alike because the same two fields drive equals.
        return ((0 + this.text.hashCode()) * 31) + this.date.hashCode();
    }

    @NotNull
    public String toString() {
        return "UserInfoLog(text=" + this.text + ", date=" + this.date + ")";
    }
}
