/*
 * Maps one LegalStatusResponse to a LegalStatus, keeping the date as it is and converting the
 * accepted field with HttpClientConfigKt.toBoolean.
 */
package app.payload.mapping;

import network.HttpClientConfigKt;

import kotlin.jvm.internal.Intrinsics;

import app.legal.model.LegalStatus;

import bravovio.remote.response.LegalStatusResponse;

public abstract class MemberMappersKt {

    public static final LegalStatus toMemberPayload(LegalStatusResponse legalStatusResponse) {
        Intrinsics.checkNotNullParameter(legalStatusResponse, "<this>");
        return new LegalStatus(legalStatusResponse.getDate(), HttpClientConfigKt.toBoolean(legalStatusResponse.getAccepted()));
    }
}
