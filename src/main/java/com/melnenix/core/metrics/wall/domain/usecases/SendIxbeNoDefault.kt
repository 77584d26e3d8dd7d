/*
 * Asks the repository to send wall metrics with a visualization count. The count is 0 when
 * useCounter is false, and otherwise comes from the counter use case, such as 5 when that returns
 * 5.
 */
package com.melnenix.core.metrics.wall.domain.usecases

import org.koin.core.annotation.Single
import app.callback5.SendIxbeNo as SendWallMetrics
import usecases.GetVisualizationsCounterUseCase
import wall.IxbeNoApi

@Single
class SendIxbeNoDefault(
    private val repository: IxbeNoApi,
    private val getVisualizationsCounter: GetVisualizationsCounterUseCase
) : SendWallMetrics {
    override suspend fun invoke(useCounter: Boolean) {
        val visualizations = if (useCounter.not()) {
            0
        } else getVisualizationsCounter.invoke()
        repository.sendIxbeNo(visualizations)
    }
}
