package model;

import kotlin.jvm.internal.Intrinsics;

import wallmetric.WallMetric;

/**
 * Sella la métrica ([WallMetric]) con el grupo de muro actual y la marca de tiempo de ese grupo.
 */
public abstract class ModelMappersKt {
    /**
     * The wall group and its timestamp come from the caller; the other four fields are copied from the
     * metric.
     */
    public static final WallMetric toDocumentModel(WallMetric $this$toDocumentModel, int wallId, long metricId) {
        Intrinsics.checkNotNullParameter($this$toDocumentModel, "<this>");
        return new WallMetric(wallId, metricId, $this$toDocumentModel.getPostId(), $this$toDocumentModel.getType(), $this$toDocumentModel.getEventId(), $this$toDocumentModel.getIdEventDate());
    }
}
