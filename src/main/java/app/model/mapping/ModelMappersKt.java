/*
 * Builds a BarcodeCard from a CardResponse. Integer style and code-type fields are turned into
 * enum constants, with a fixed fallback for out-of-range values. Flag fields go through
 * HttpClientConfigKt.toBoolean. Each nested content entry is mapped, in order, through
 * ContentMappersKt.toContent.
 */
package app.model.mapping;

import kotlin.collections.CollectionsKt;

import contentmapping.ContentMappersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.HttpClientConfigKt;

import content.DefaultContentResponse;

import profile.card.CardResponse;

import app.barcode.card.BarcodeCard;
import app.barcode.card.BarcodeType;
import app.barcode.card.CardStyle;

public abstract class ModelMappersKt {

    /**
     * Reads the enum by ordinal position; any index below 0 or at or beyond the entry count yields
     * START. For example, -1 gives START, 0 gives the first declared entry, and an index equal to
     * the entry count gives START.
     */
    private static final CardStyle statusAt(int i) {
        return (i < 0 || i >= CardStyle.getEntries().size()) ? CardStyle.START : CardStyle.getEntries().get(i);
    }

    /**
     * Same bounds rule as statusAt, but an out-of-range index yields BarcodeType.QR instead of
     * failing.
     */
    private static final BarcodeType typeAt(int i) {
        return (i < 0 || i >= BarcodeType.getEntries().size()) ? BarcodeType.QR : BarcodeType.getEntries().get(i);
    }

    public static final BarcodeCard toModel(CardResponse cardResponse) {
        Intrinsics.checkNotNullParameter(cardResponse, "<this>");
        String name = cardResponse.getName();
        String imageUrl = cardResponse.getImageUrl();
        CardStyle cardStyle = statusAt(cardResponse.getStyle());
        BarcodeType barcodeType = typeAt(cardResponse.getCodeType());
        boolean whiteText = HttpClientConfigKt.toBoolean(cardResponse.getWhiteText());
        List<DefaultContentResponse> codeContents = cardResponse.getCodeContents();
        // The mapped list has the same size and order as the response's content list; an empty
        // list gives an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(codeContents, 10));
        Iterator<DefaultContentResponse> it = codeContents.iterator();
        while (it.hasNext()) {
            arrayList.add(ContentMappersKt.toContent(it.next()));
        }
        // The last two booleans are the content-visible flag and the timestamp flag, both
        // converted by the same toBoolean helper as whiteText.
        return new BarcodeCard(name, imageUrl, cardStyle, barcodeType, whiteText, arrayList, HttpClientConfigKt.toBoolean(cardResponse.getCodeContentVisible()), HttpClientConfigKt.toBoolean(cardResponse.getTimestamp()));
    }
}
