/*
 * Copies the six wall-metric fields between the storage entity and the domain model in both
 * directions, field for field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModelMappersKt {
    public static final wallmetric.WallMetric toModel(data.entity.WallMetricEntity wallMetricRecord) {
        Intrinsics.checkNotNullParameter(wallMetricRecord, "<this>");
        return new wallmetric.WallMetric(wallMetricRecord.getGroupWall(), wallMetricRecord.getTimeStamp(), wallMetricRecord.getPostId(), wallMetricRecord.getType(), wallMetricRecord.getEventId(), wallMetricRecord.getIdEventDate());
    }

    public static final data.entity.WallMetricEntity toRecord(wallmetric.WallMetric wallMetric) {
        Intrinsics.checkNotNullParameter(wallMetric, "<this>");
        // Only the six shared fields come from WallMetric; the entity's remaining arguments are
        // fixed here, so nothing toModel left out is restored.
        return new data.entity.WallMetricEntity(wallMetric.getGroupWall(), wallMetric.getTimeStamp(), wallMetric.getPostId(), wallMetric.getType(), wallMetric.getEventId(), wallMetric.getIdEventDate(), false, 64, null);
    }
}
