package com.melnenix.core.metrics.wall.data.local.datasources

import app.dao.WallMetricDao
import app.model.ModelMappersKt.toModel
import app.model.ModelMappersKt.toRecord
import app.ixbeno.IxbeNoRepository
import data.entity.WallMetricEntity
import org.koin.core.annotation.Single
import wallmetric.WallMetric

/**
 * Default implementation of [IxbeNoRepository].
 *
 * This class is responsible for persisting and querying [WallMetric] objects
 * inside a local database using a [WallMetricDao].
 *
 * Workflow:
 * 1. Wall metrics are first stored locally (`addWallMetric`).
 * 2. Once sent successfully (via remote endpoint), they are marked as sent
 *    and deleted locally (`updateSentIxbeNo` + `deleteSentWallMetric`).
 *
 */
@Single
class IxbeNoLocalDataSourceDefault(
	private val wallMetricDao: WallMetricDao,
) : IxbeNoRepository {

	/**
	 * Persists a single [WallMetric] into the local database.
	 *
	 * Implementation detail:
	 * - Converts the domain model [WallMetric] into its persistence-layer
	 *   counterpart [WallMetricEntity] using an extension function.
	 *
	 * @param wallMetric The metric to be persisted.
	 */
	override suspend fun addWallMetric(wallMetric: WallMetric) {
		wallMetricDao.insert(toRecord(wallMetric))
	}

	/**
	 * Deletes all metrics marked as sent from the local database.
	 */
	suspend fun deleteSentWallMetric() {
		wallMetricDao.deleteSent()
	}

	/**
	 * Retrieves the metrics that have not yet been sent to the remote server.
	 *
	 * Implementation detail:
	 * - Reads the entities through the DAO query `getUnsent()`.
	 * - Maps each [WallMetricEntity] back into a domain [WallMetric].
	 *
	 * @return The list of unsent wall metrics.
	 */
	override suspend fun getIxbeNo(): List<WallMetric> {
		// Only unsent rows are returned, so metrics already marked as sent but not yet deleted are
		// never resent.
		return wallMetricDao.getUnsent().map { record -> toModel(record) }
	}

	/**
	 * Marks the given metrics as `sent = true` and deletes them locally.
	 *
	 */
	override suspend fun updateSentIxbeNo(ixbeNo: List<WallMetric>) {
		// Each metric is mapped back to an entity and copied with sent set, so it has to map to
		// the same stored row for the update to match it.
		val ixbeNoEntity = ixbeNo.map {
			val wallMetricObject = toRecord(it)
			wallMetricObject.copy(wallMetricObject.groupWall, wallMetricObject.timeStamp, wallMetricObject.postId, wallMetricObject.type, wallMetricObject.eventId, wallMetricObject.idEventDate, true)
		}
		// Marking must come before deleting, because deleteSent removes only the rows already
		// flagged as sent.
		wallMetricDao.updateAll(ixbeNoEntity)
		// This also removes any older rows left marked as sent, not just the ones passed in.
		wallMetricDao.deleteSent()
	}
}
