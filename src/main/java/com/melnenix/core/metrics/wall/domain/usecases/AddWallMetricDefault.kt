/*
 * Records one wall metric under the repository's current group. It reads that group's timestamp
 * and stores the metric converted with both, so the two lookups must come before the add.
 */
package com.melnenix.core.metrics.wall.domain.usecases

import wallmetric.WallMetric
import model.ModelMappersKt.toDocumentModel
import org.koin.core.annotation.Single
import app.callback5.AddWallMetric
import wall.IxbeNoApi

@Single
class AddWallMetricDefault(private val repository: IxbeNoApi) : AddWallMetric {
    override suspend fun invoke(wallMetric: WallMetric) {
        val currentGroup = repository.getCurrentGroup()
        val timestamp = repository.getGroupTimestamp(currentGroup)
        repository.addWallMetric(toDocumentModel(wallMetric, currentGroup, timestamp))
    }
}
