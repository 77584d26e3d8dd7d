/*
 * Maps a UserInfoResponse to the UserInfo2 model. The int type becomes a UserInfoType by ordinal,
 * int flags become booleans through toBoolean, the nested values and the parent pass through
 * TrackMapperKt and OptionMapperKt, and the remaining fields are copied unchanged.
 */
package app.mapper;

import app.content2.DefaultContent2;

import kotlin.collections.CollectionsKt;

import network.HttpClientConfigKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import profile.remote.response.DefaultContentResponse;

import profile.remote.response.UserInfoResponse;

import profile.userinfo2.UserInfo2;

import profile.userinfo2.UserInfoType;

public abstract class DetailMapperKt {

    /**
     * Treats the int as an index into the UserInfoType entries; a negative index, or n when there
     * are n entries, falls back to USER_INFO_OTHER instead of throwing.
     */
    public static final UserInfoType fromOrdinal(int $this$fromOrdinal) {
        return $this$fromOrdinal >= 0 && $this$fromOrdinal < UserInfoType.getEntries().size()
            ? (UserInfoType) UserInfoType.getEntries().get($this$fromOrdinal) : UserInfoType.USER_INFO_OTHER;
    }

    // -1 means the value is unset, so altValue is used instead
    public static final boolean resolveFlag(int value, int altValue) {
        int value2;
        if (value == -1) {
            value2 = altValue;
        } else value2 = value;
        // The -1 check runs before conversion, so -1 reaches toBoolean only when altValue is also
        // -1.
        return HttpClientConfigKt.toBoolean(value2);
    }

    public static final UserInfo2 toModel(UserInfoResponse userInfoResponse) {
        Intrinsics.checkNotNullParameter(userInfoResponse, "<this>");

        UserInfoType newType = fromOrdinal(userInfoResponse.getType());
        int idTypeUserInfo = userInfoResponse.getIdTypeUserInfo();
        boolean isHidden = HttpClientConfigKt.toBoolean(userInfoResponse.getHidden());
        int visibleToUser = userInfoResponse.getVisibleToUser();
        boolean isVisibleToUser = HttpClientConfigKt.toBoolean(visibleToUser);
        boolean modifiable = HttpClientConfigKt.toBoolean(userInfoResponse.getEditableByUser());
        // With hiddenEditable at -1 the result follows editableByUser and so equals modifiable;
        // any other value, including 0, is used on its own.
        boolean isHiddenEditable = DetailMapperKt.resolveFlag(userInfoResponse.getHiddenEditable(), userInfoResponse.getEditableByUser());

        Iterable<DefaultContentResponse> values = userInfoResponse.getValues();
        // Presizes the list to the source size, or 10 when the Iterable is not a Collection; the
        // loop keeps source order.
        ArrayList<DefaultContent2> valueModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (DefaultContentResponse value : values) {
            valueModels.add(TrackMapperKt.toModel(value));
        }

        // Arguments are positional and must follow the UserInfo2 constructor order exactly;
        // several neighbours share a type, so a swap would still compile. The parent is mapped
        // unconditionally, and OptionMapperKt.toModel rejects a null parent.
        return new UserInfo2(
            userInfoResponse.getUserInfoId(),
            newType,
            userInfoResponse.getTitle(),
            userInfoResponse.getValue(),
            isHidden,
            userInfoResponse.getIcon(),
            userInfoResponse.getKey(),
            isVisibleToUser,
            modifiable,
            userInfoResponse.getOrder(),
            OptionMapperKt.toModel(userInfoResponse.getParent()),
            isHiddenEditable,
            userInfoResponse.getMaxCount(),
            userInfoResponse.getDocumentUrl(),
            userInfoResponse.getDocumentId(),
            userInfoResponse.getUrl(),
            idTypeUserInfo,
            HttpClientConfigKt.toBoolean(userInfoResponse.getVerified()),
            HttpClientConfigKt.toBoolean(userInfoResponse.getVerifiable()),
            valueModels,
            userInfoResponse.getHighlightType()
        );
    }


}
