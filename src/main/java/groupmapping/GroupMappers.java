/*
 * Converts cards between the storage type CardEntity and the domain type BarcodeCard. Scalar
 * fields are copied unchanged, and each code content is converted through ApplicationLogMapper
 * with toModel or toEntity. The two methods are mirror images, so a field added to one constructor
 * call needs the same change in the other.
 */
package groupmapping;

import kotlin.collections.CollectionsKt;

import app.barcode.card.BarcodeCard;
import app.cards.entity.CardEntity;
import app.content.DefaultContentEntity;
import app.content2.DefaultContent2;
import app.diagnostics.mapper.ApplicationLogMapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class GroupMappers {

    public static BarcodeCard toDomainGroup(CardEntity entry) {
        // Throws a NullPointerException naming "<this>" when entry is null.
        Intrinsics.checkNotNullParameter(entry, "<this>");
        Iterable codeContents = entry.getCodeContents();
        // Pre-sized to the source size when it is a Collection, otherwise to 10.
        ArrayList contents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(codeContents, 10));
        for (DefaultContentEntity content : (Iterable<DefaultContentEntity>) codeContents) {
            contents.add(ApplicationLogMapper.toModel(content));
        }
        return new BarcodeCard(entry.getName(), entry.getImageUrl(), entry.getStyle(), entry.getCodeType(), entry.getWhiteText(), contents, entry.getCodeContentVisible(), entry.getHasTimestamp());
    }

    public static CardEntity toDataGroup(BarcodeCard entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        Iterable codeContents = entry.getCodeContents();
        ArrayList contents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(codeContents, 10));
        for (DefaultContent2 content : (Iterable<DefaultContent2>) codeContents) {
            contents.add(ApplicationLogMapper.toEntity(content));
        }
        return new CardEntity(entry.getName(), entry.getImageUrl(), entry.getStyle(), entry.getCodeType(), entry.isWhiteText(), contents, entry.isCodeContentVisible(), entry.hasTimestamp());
    }
}
