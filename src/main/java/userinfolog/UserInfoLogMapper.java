package userinfolog;

import app.userinfo3.UserInfoLogResponse;

import kotlin.jvm.internal.Intrinsics;

import userinfo.UserInfoLog;

/**
 * One change of a user's information as the profile response sends it, as the model keeps it.
 */
public abstract class UserInfoLogMapper {

    public static final UserInfoLog toUserInfoLog(UserInfoLogResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        return new UserInfoLog(response.getText(), response.getDate());
    }
}
