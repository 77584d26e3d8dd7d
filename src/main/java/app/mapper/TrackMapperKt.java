/*
 * Turns one DefaultContentResponse into a DefaultContent2 by copying its key and value;
 * DetailMapperKt calls this once for each entry in a user info's values list.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

import app.content2.DefaultContent2;

import profile.remote.response.DefaultContentResponse;

public abstract class TrackMapperKt {

    public static final DefaultContent2 toModel(DefaultContentResponse defaultContentResponse) {
        Intrinsics.checkNotNullParameter(defaultContentResponse, "<this>");
        return new DefaultContent2(defaultContentResponse.getKey(), defaultContentResponse.getValue());
    }
}
