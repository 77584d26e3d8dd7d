/*
 * Maps a LegalVersionResponse to a LegalVersion2, keeping the id and title as they are. Each
 * nested LegalStatusResponse is converted, in order, through MemberMappersKt.toMemberPayload.
 * ThreadMappersKt calls this once for each version of a legal history.
 */
package app.payload.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.legal.model.LegalVersion2;

import bravovio.remote.response.LegalStatusResponse;
import bravovio.remote.response.LegalVersionResponse;

public abstract class GroupMappersKt {

    public static final LegalVersion2 toGroupPayload(LegalVersionResponse legalVersionResponse) {
        Intrinsics.checkNotNullParameter(legalVersionResponse, "<this>");
        String id = legalVersionResponse.getId();
        String title = legalVersionResponse.getTitle();
        List<LegalStatusResponse> responses = legalVersionResponse.getResponses();
        // Presized to the response count; an empty response list yields a LegalVersion2 with an
        // empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
        Iterator<LegalStatusResponse> it = responses.iterator();
        while (it.hasNext()) {
            arrayList.add(MemberMappersKt.toMemberPayload(it.next()));
        }
        return new LegalVersion2(id, title, arrayList);
    }
}
