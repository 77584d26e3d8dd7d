/*
 * Converts an UpsertUserInfo into its request form, sending the type as the enum's ordinal, so the
 * value sent depends on the declaration order of that enum's constants.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

import profile.personalinfo.request.UpsertUserInfoRequest;

import userinfo.UpsertUserInfo;

public abstract class ItemMapperKt {

    public static final UpsertUserInfoRequest toModel(UpsertUserInfo upsertUserInfo) {
        Intrinsics.checkNotNullParameter(upsertUserInfo, "<this>");
        return new UpsertUserInfoRequest(
            upsertUserInfo.getUserInfoId(),
            upsertUserInfo.getType().ordinal(),
            upsertUserInfo.getIdTypeUserInfo(),
            upsertUserInfo.getValue(),
            upsertUserInfo.isHidden()
        );
    }
}
