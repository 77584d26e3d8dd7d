package app.mapping3;

import kotlin.jvm.internal.Intrinsics;

import userinfo.UserInfoLog;

import userinfodata.UserInfoLogData;

public abstract class MappingKt {
    /**
     * Maps field for field: the key and value are copied across unchanged, with no conversion.
     */
    public static final UserInfoLog toUserInfoLog(UserInfoLogData model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new UserInfoLog(model.getKey(), model.getValue());
    }

    /**
     * This is the inverse of toUserInfoLog, so a round trip keeps the same key and value.
     */
    public static final UserInfoLogData toUserInfoLogData(UserInfoLog model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new UserInfoLogData(model.getText(), model.getDate());
    }
}
