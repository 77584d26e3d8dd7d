package model;

import kotlin.jvm.internal.Intrinsics;

import wallmetric.WallMetric;

import wallmetric.WallMetricModel;

/**
 * Mapper de la métrica de dominio ([WallMetric]) a su modelo de datos ([WallMetricModel]).
 */
public abstract class ModelMappersKt {
    /**
     * The wall and metric ids come from the caller; the other four fields are copied from the
     * metric.
     */
    public static final WallMetricModel toDocumentModel(WallMetric $this$toDocumentModel, int wallId, long metricId) {
        Intrinsics.checkNotNullParameter($this$toDocumentModel, "<this>");
        return new WallMetricModel(wallId, metricId, $this$toDocumentModel.getIdEventDate(), $this$toDocumentModel.getPostId(), $this$toDocumentModel.getGroupWall(), $this$toDocumentModel.getType());
    }
}
