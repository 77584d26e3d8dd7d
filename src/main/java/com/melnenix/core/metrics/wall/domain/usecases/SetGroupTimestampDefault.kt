/*
 * Passes a group id and its timestamp unchanged to the repository, with no checks on either value.
 */
package com.melnenix.core.metrics.wall.domain.usecases

import org.koin.core.annotation.Single
import usecases.SetGroupTimestamp
import wall.IxbeNoApi

@Single
class SetGroupTimestampDefault(private val repository: IxbeNoApi) : SetGroupTimestamp {
    override suspend fun invoke(groupId: Int, timestamp: Long) {
        repository.setGroupTimestamp(groupId, timestamp)
    }
}
