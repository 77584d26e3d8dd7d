/*
 * Converts between DefaultContentEntity and DefaultContent2 in both directions, copying key and
 * value into a new object; each method undoes the other.
 */
package app.diagnostics.mapper;

import kotlin.jvm.internal.Intrinsics;

import app.content.DefaultContentEntity;
import app.content2.DefaultContent2;

public abstract class ApplicationLogMapper {
    public static final DefaultContent2 toModel(
            DefaultContentEntity defaultContentEntity
    ) {
        // A null argument throws here, before any getter is called.
        Intrinsics.checkNotNullParameter(defaultContentEntity, "<this>");
        return new DefaultContent2(defaultContentEntity.getKey(), defaultContentEntity.getValue());
    }

    public static final DefaultContentEntity toEntity(
            DefaultContent2 defaultContent
    ) {
        Intrinsics.checkNotNullParameter(defaultContent, "<this>");
        return new DefaultContentEntity(defaultContent.getKey(), defaultContent.getValue());
    }

}
