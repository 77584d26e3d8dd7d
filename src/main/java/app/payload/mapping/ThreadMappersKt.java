/*
 * Maps a LegalHistoryResponse to a LegalHistory2, keeping the id and title. Each version goes
 * through GroupMappersKt.toGroupPayload, which in turn maps each status with MemberMappersKt. The
 * result is a three-level tree of history, versions and statuses, in the same order as the
 * response.
 */
package app.payload.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.legal.model.LegalHistory2;

import bravovio.remote.response.LegalHistoryResponse;
import bravovio.remote.response.LegalVersionResponse;

public abstract class ThreadMappersKt {

    public static final LegalHistory2 toThreadPayload(LegalHistoryResponse legalHistoryResponse) {
        Intrinsics.checkNotNullParameter(legalHistoryResponse, "<this>");
        String id = legalHistoryResponse.getId();
        String title = legalHistoryResponse.getTitle();
        List<LegalVersionResponse> versions = legalHistoryResponse.getVersions();
        // Presized to the number of versions; an empty versions list yields an empty list, not
        // null.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(versions, 10));
        Iterator<LegalVersionResponse> it = versions.iterator();
        while (it.hasNext()) {
            arrayList.add(GroupMappersKt.toGroupPayload(it.next()));
        }
        return new LegalHistory2(id, title, arrayList);
    }
}
