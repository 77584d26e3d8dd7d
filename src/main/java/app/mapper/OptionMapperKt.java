/*
 * Copies parent id, name and order from a UserInfoParentResponse into a UserInfoParent2 without
 * changing them.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

import profile.remote.response.UserInfoParentResponse;

import profile.userinfo2.UserInfoParent2;

public abstract class OptionMapperKt {
    public static final UserInfoParent2 toModel(UserInfoParentResponse userInfoParentResponse) {
        // A null parent fails here, which also aborts the DetailMapperKt mapping that calls this.
        Intrinsics.checkNotNullParameter(userInfoParentResponse, "<this>");
        return new UserInfoParent2(
            userInfoParentResponse.getParentId(),
            userInfoParentResponse.getParentName(),
            userInfoParentResponse.getParentOrder()
        );
    }
}
