/*
 * Builds a Legal2 from a LegalResponse. The id is converted to text with String.valueOf, and the
 * mandatory, accepted and allow-multiple-responses fields go through HttpClientConfigKt.toBoolean.
 * All other fields are copied by position.
 */
package app.payload.mapping;

import network.HttpClientConfigKt;

import kotlin.jvm.internal.Intrinsics;

import app.legal.model.Legal2;

import bravovio.remote.response.LegalResponse;

public abstract class MessageMappersKt {

    public static final Legal2 toMessagePayload(LegalResponse legalResponse) {
        Intrinsics.checkNotNullParameter(legalResponse, "<this>");
        return new Legal2(String.valueOf(legalResponse.getId()), legalResponse.getTitle(), legalResponse.getText(), legalResponse.getQuestion(), legalResponse.getQuestionNegative(), HttpClientConfigKt.toBoolean(legalResponse.getMandatory()), legalResponse.getResponseDate(), HttpClientConfigKt.toBoolean(legalResponse.getAccepted()), HttpClientConfigKt.toBoolean(legalResponse.getAllowMultipleResponses()), legalResponse.getDocumentTitle(), legalResponse.getDocumentUrl());
    }
}
