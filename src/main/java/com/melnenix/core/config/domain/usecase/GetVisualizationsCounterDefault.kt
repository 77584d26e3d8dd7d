/*
 * Reads the visualizations counter as an Int from SessionStore on each suspend call; this layer
 * never increments or changes it.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetVisualizationsCounterUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetVisualizationsCounterDefault(private val repository: SessionStore) : GetVisualizationsCounterUseCase {
    override suspend fun invoke(): Int = repository.getVisualizationsCounter()
}
