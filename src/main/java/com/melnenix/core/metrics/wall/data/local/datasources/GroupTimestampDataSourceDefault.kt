/*
 * Reads and writes per-group wall timestamps through the DAO, and turns missing values into zero
 * so both getters return plain numbers instead of null.
 */
package com.melnenix.core.metrics.wall.data.local.datasources

import app.dao.GroupTimestampDao
import app.ixbeno.GroupWallRepository
import data.entity.GroupTimestampEntity
import org.koin.core.annotation.Single

@Single
class GroupTimestampDataSourceDefault(
    private val groupTimestampDao: GroupTimestampDao
) : GroupWallRepository {

    override suspend fun getCurrentGroupWall(): Int {
		// A null from the DAO means no current group was found, which is reported as 0.
		return groupTimestampDao.getCurrentGroup() ?: 0
    }

    override suspend fun getGroupTimestamp(groupId: Int): Long {
		// An unknown group ID yields 0L rather than null.
		return groupTimestampDao.getGroupTimestamp(groupId) ?: 0
    }

    override suspend fun setGroupTimestamp(groupId: Int, timestamp: Long) {
        groupTimestampDao.insert(
			GroupTimestampEntity(
                groupId,
                timestamp
            )
        )
    }
}
