/*
 * Converts an ExternalContentEntity tree to ExternalContent2 and back, field by field. Scalar
 * fields are copied directly, the sections list is rebuilt by calling the same method on each
 * child, and the external app is handed to DeviceLogMapper. Because each child is mapped
 * recursively, one call converts a whole nested tree, keeping child order, with recursion as deep
 * as the nesting.
 */
package app.diagnostics.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.content.ExternalAppEntity;
import app.content.ExternalContentEntity;
import app.content2.ExternalApp2;
import app.content2.ExternalContent2;

import java.util.ArrayList;
import java.util.List;

public abstract class DiagnosticsRecordsMapper {
    public static final ExternalContent2 toModel(
            ExternalContentEntity externalContentEntity
    ) {
        Intrinsics.checkNotNullParameter(externalContentEntity, "<this>");
        String string = externalContentEntity.getId();
        String string2 = externalContentEntity.getName();
        String string3 = externalContentEntity.getIcon();
        String string4 = externalContentEntity.getUrl();
        List list = externalContentEntity.getSections();
        // The new list is sized to the source list's size when it is a Collection, falling back to
        // 10 otherwise, so filling it needs no resizing.
        List sections = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object object : list) {
            // Each element must be an ExternalContentEntity, or this cast throws
            // ClassCastException. Example: an entity with two leaf sections yields a model whose
            // list holds two models, each with an empty sections list.
            ExternalContentEntity externalContentEntity2 = (ExternalContentEntity) object;
            sections.add(DiagnosticsRecordsMapper.toModel(externalContentEntity2));
        }
        int n = externalContentEntity.getPriority();
        boolean openInBrowser = externalContentEntity.getOpenInBrowser();
        int fullscreenPosition = externalContentEntity.getFullscreenPosition();
        boolean scroll = externalContentEntity.getScroll();
        boolean allowRotation = externalContentEntity.getAllowRotation();
        // A null external app throws inside DeviceLogMapper, so every node in the tree, nested
        // sections included, needs one.
        ExternalApp2 externalApp2 = DeviceLogMapper.toModel(externalContentEntity.getExternalApp());
        return new ExternalContent2(string, string2, string3, string4, sections, n, openInBrowser, fullscreenPosition, scroll, allowRotation, externalApp2);
    }

    public static final ExternalContentEntity toEntity(
            ExternalContent2 externalContent
    ) {
        Intrinsics.checkNotNullParameter(externalContent, "<this>");
        String string = externalContent.getId();
        String string2 = externalContent.getName();
        String string3 = externalContent.getIcon();
        String string4 = externalContent.getUrl();
        List list = externalContent.getSections();
        List sections = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object object : list) {
            ExternalContent2 externalContent2 = (ExternalContent2) object;
            sections.add(DiagnosticsRecordsMapper.toEntity(externalContent2));
        }
        int n = externalContent.getPriority();
        // The model exposes its flags through is-prefixed getters while the entity uses
        // get-prefixed ones; the values pass through unchanged.
        boolean openInBrowser = externalContent.isOpenInBrowser();
        int fullscreenPosition = externalContent.getFullscreenPosition();
        boolean scroll = externalContent.isScroll();
        boolean allowRotation = externalContent.isAllowRotation();
        ExternalAppEntity externalAppEntity = DeviceLogMapper.toEntity(externalContent.getExternalApp());
        return new ExternalContentEntity(string, string2, string3, string4, sections, n, openInBrowser, fullscreenPosition, scroll, allowRotation, externalAppEntity);
    }

}
