package com.melnenix.core.metrics.wall.data

import app.logging3.AppLogger
import app.ixbeno.GroupWallRepository
import app.ixbeno.MetricsSender
import app.ixbeno.IxbeNoRepository
import org.koin.core.annotation.Single
import result.AuthResult.ErrorResult
import result.AuthResult.SuccessResult
import wall.IxbeNoApi
import wallmetric.WallMetric

/**
 * Default implementation of [IxbeNoApi].
 *
 * This class is responsible for coordinating the storage and remote
 * transmission of [WallMetric] objects, as well as managing timestamps
 * associated with wall groups.
 *
 * It acts as a bridge between:
 * - [IxbeNoRepository]: local storage.
 * - [MetricsSender]: remote server communication.
 * - [GroupWallRepository]: storage and retrieval of group timestamps.
 *
 * ### Responsibilities
 * - Store [WallMetric] events locally.
 * - Send accumulated metrics to the remote endpoint when a threshold is met.
 * - Retrieve the current group and group timestamps.
 */
@Single
class IxbeNoRepositoryDefault(
	private val metricsLocalDataSource: IxbeNoRepository,
	private val metricsRemoteDataSource: MetricsSender,
	private val groupTimestampDataSource: GroupWallRepository,
) : IxbeNoApi {

	/**
	 * The flag lives in the companion object, so it is shared by every instance of this class, not
	 * just one.
	 */
	companion object {
		/**
		 * Flag preventing concurrent sending operations from overlapping.
		 * If true, indicates that metrics are currently being sent, and new send
		 * operations should be ignored until the current one finishes.
		 */
		private var isSending: Boolean = false
	}

	/**
	 * Adds a new [WallMetric] instance to local storage.
	 *
	 * @param wallMetric The metric object to store.
	 */
	override suspend fun addWallMetric(wallMetric: WallMetric) {
		metricsLocalDataSource.addWallMetric(wallMetric)
	}

	/**
	 * Retrieves the current group ID from the local data source.
	 *
	 * @return The ID of the current group, or 0 if none exist.
	 */
	override suspend fun getCurrentGroup(): Int {
		return groupTimestampDataSource.getCurrentGroupWall()
	}

	/**
	 * Retrieves the timestamp associated with a given group ID.
	 *
	 * @param groupId The ID of the wall group.
	 * @return The timestamp for the given group, or 0 if not found.
	 */
	override suspend fun getGroupTimestamp(groupId: Int): Long {
		return groupTimestampDataSource.getGroupTimestamp(groupId)
	}

	/**
	 * Retrieves the [WallMetric] objects from local storage.
	 *
	 * @return A list of the wall metrics currently stored locally.
	 */
	suspend fun getIxbeNo(): List<WallMetric> {
		return metricsLocalDataSource.getIxbeNo()
	}

	/**
	 * Attempts to send a batch of metrics to the remote data source if the
	 * number of stored metrics reaches the configured threshold.
	 *
	 * If the remote operation succeeds:
	 * - The metrics are marked as sent in local storage.
	 * - They are subsequently deleted from local storage.
	 *
	 * If the remote operation fails:
	 * - The metrics remain in local storage for future retry.
	 *
	 * @param visualizationsCounter Minimum number of metrics required before sending.
	 */
	override suspend fun sendIxbeNo(visualizationsCounter: Int) {
		// Exit early if a send operation is already in progress
		if (isSending) {
			return
		}
		// The check and the assignment are two separate steps with no lock, so two coroutines on
		// different threads can both pass the check.
		isSending = true
		try {

		// Retrieve current metrics from the local data source
		val metrics = getIxbeNo()

		// Send only if conditions are met
		if (metrics.size >= visualizationsCounter && metrics.isNotEmpty()) {
			// The remote call is given the exact list that was read above, so only those rows are
			// marked as sent on success.
			val result = metricsRemoteDataSource.sendMetrics(metrics)
			// Only the success branch changes local storage; on error the metrics stay unsent and
			// are picked up again on the next call.
			when (result) {
				is ErrorResult -> {
					AppLogger.INSTANCE.warn2(this::class.simpleName, result.error.message)
				}

				is SuccessResult -> {
					// Mark metrics as successfully sent and clean them up
					metricsLocalDataSource.updateSentIxbeNo(metrics)

				}
			}
		}
		} finally {
			// This reset runs even if anything above throws, so later calls are not blocked
			// at the flag check.
			isSending = false
		}
	}

	/**
	 * Saves or updates the timestamp for a specific wall group.
	 *
	 * @param groupId The ID of the wall group.
	 * @param timestamp The timestamp to store.
	 */
	override suspend fun setGroupTimestamp(groupId: Int, timestamp: Long) {
		groupTimestampDataSource.setGroupTimestamp(groupId, timestamp)
	}
}
