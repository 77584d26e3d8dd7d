/*
 * Maps a UserInfoTypesResponse to a UserInformationType by converting each entry of its dto list
 * with DetailMapperKt.toModel, keeping the original order.
 */
package app.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import profile.remote.response.UserInfoTypesResponse;

import profile.remote.response.UserInfoResponse;

import profile.userinfo2.UserInfo2;

import userinfotypes.UserInformationType;

public abstract class ListMapperKt {

    public static final UserInformationType toModel(UserInfoTypesResponse userInfoTypesResponse) {
        Intrinsics.checkNotNullParameter(userInfoTypesResponse, "<this>");

        Iterable<UserInfoResponse> iterable = userInfoTypesResponse.getDto();
        // Capacity is the list's size, or 10 when the Iterable is not a Collection.
        ArrayList<UserInfo2> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            UserInfoResponse userInfoResponse = (UserInfoResponse) item;
            // Each entry goes through the full per-item mapping, so an unknown type ordinal
            // becomes USER_INFO_OTHER, and a null parent on any entry makes the whole conversion
            // fail.
            UserInfo2 userInfo = DetailMapperKt.toModel(userInfoResponse);
            arrayList.add(userInfo);
        }

        return new UserInformationType(arrayList);
    }

}
