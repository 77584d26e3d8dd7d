/*
 * Converts between ExternalAppEntity and ExternalApp2 in both directions by copying the identifier
 * and store URL; DiagnosticsRecordsMapper uses it for each content's nested app.
 */
package app.diagnostics.mapper;

import kotlin.jvm.internal.Intrinsics;

import app.content.ExternalAppEntity;
import app.content2.ExternalApp2;

public abstract class DeviceLogMapper {
    public static final ExternalApp2 toModel(
            ExternalAppEntity externalApp
    ) {
        // A null app throws here, so a content whose external app is null cannot be mapped.
        Intrinsics.checkNotNullParameter(externalApp, "<this>");
        return new ExternalApp2(externalApp.getIdentifier(), externalApp.getUrlStore());
    }

    public static final ExternalAppEntity toEntity(
            ExternalApp2 externalApp
    ) {
        Intrinsics.checkNotNullParameter(externalApp, "<this>");
        return new ExternalAppEntity(externalApp.getIdentifier(), externalApp.getUrlStore());
    }

}
