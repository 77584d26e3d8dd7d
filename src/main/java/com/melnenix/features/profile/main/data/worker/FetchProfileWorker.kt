/*
 * Performs one profile fetch per WorkManager run. It reads the user ids that
 * DefaultSyncProfileScheduler stored in its input data and delegates to
 * ProfileRepository.fetchProfile.
 */
package com.melnenix.features.profile.main.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.android.annotation.KoinWorker
import profile3.ProfileRepository
import result.AuthResult
import workresult.resultOf

@KoinWorker
class FetchProfileWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: ProfileRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString("userId")
        val requestedUserId = inputData.getString("requestedUserId")

        return when {
            userId == null || requestedUserId == null -> Result.failure()
            // runAttemptCount starts at 0, so five retries follow the first attempt; the run with
            // count 6 fails without fetching.
            runAttemptCount > 5 -> Result.failure()
            else -> {
                when (val result = repository.fetchProfile(userId, requestedUserId)) {
                    is AuthResult.ErrorResult -> resultOf(result.error)
                    is AuthResult.SuccessResult -> Result.success()
                }
            }
        }
    }

    companion object
}
