/*
 * Maps between the log entity and the log value type. Each static method rejects a null argument,
 * then passes two of its fields to the other type's constructor.
 */
package app.mapping3;

import kotlin.jvm.internal.Intrinsics;

import userinfo.UserInfoLog;

import profile.userinfolog.UserInfoLogEntity;

public abstract class MappingKt {
    public static final UserInfoLog toUserInfoLog(UserInfoLogEntity model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new UserInfoLog(model.getKey(), model.getValue());
    }

    public static final UserInfoLogEntity toUserInfoLogData(UserInfoLog model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new UserInfoLogEntity(model.getText(), model.getDate());
    }
}
