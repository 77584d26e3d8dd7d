/*
 * Registers and cancels a periodic WorkManager job that runs FetchProfileWorker, identified by a
 * single tag. The job requires a connected network and backs off exponentially. scheduleSync
 * returns early when any unfinished work carries the tag, so repeat calls leave the existing job
 * in place. That job keeps its user ids and interval until cancelSync has cancelled and pruned the
 * tagged work.
 */
package com.melnenix.features.profile.main.data.worker

import android.content.Context
import androidx.work.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kotlin.time.Duration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import org.koin.core.annotation.Single
import sync.SyncProfileScheduler as SyncScheduler

@Single
class DefaultSyncProfileScheduler(
    context: Context
) : SyncScheduler {

    private val workManager = WorkManager.getInstance(context)

    override suspend fun scheduleSync(
        userId: String,
        requestedUserId: String,
        interval: Duration
    ) {
        // Nothing to schedule while unfinished work is already registered under this name
        val workExists = withContext(Dispatchers.IO) {
            // get() blocks on the returned future, which is why the query runs on Dispatchers.IO;
            // work in a finished state is ignored, so old records do not prevent rescheduling.
            val workInfoList = workManager.getWorkInfosByTag(SYNC_PROFILE_WORK).get()
            workInfoList.any { !it.state.isFinished }
        }
        if (workExists) return

        val workRequest = PeriodicWorkRequest.Builder(
            FetchProfileWorker::class.java,
            interval.toJavaDuration()
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                BACKOFF_DELAY,
                TimeUnit.MILLISECONDS
            )
            .setInputData(
                Data.Builder()
                    .putString("userId", userId)
                    .putString("requestedUserId", requestedUserId)
                    .build()
            )
            .setInitialDelay(INITIAL_DELAY, TimeUnit.MINUTES)
            .addTag(SYNC_PROFILE_WORK)
            .build()

        workManager.enqueue(workRequest).result.await()
    }

    override suspend fun cancelSync() {
        withContext(Dispatchers.IO) {
            workManager.cancelAllWorkByTag(SYNC_PROFILE_WORK).result.await()
            // pruneWork clears finished work records for every tag in WorkManager's database, not
            // only this one.
            workManager.pruneWork()
        }
    }

    companion object {
        private const val SYNC_PROFILE_WORK = "syncProfileWork"
        private const val BACKOFF_DELAY = 2000L
        private const val INITIAL_DELAY = 30L
    }

}
