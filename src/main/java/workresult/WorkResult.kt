@file:JvmName("WorkResult")

package workresult

import androidx.work.ListenableWorker
import result.AuthError.NetworkError
import result.ErrorMessage

/**
 * What a background job does after a failed call: it retries when the failure may pass (no
 * connection, a timeout, a busy or failing server) and gives up otherwise.
 */
fun resultOf(error: ErrorMessage): ListenableWorker.Result = when (error) {
    is NetworkError.NoInternetError,
    is NetworkError.RequestTimeoutError,
    is NetworkError.TooManyRequestsError,
    is NetworkError.ServerError,
    is NetworkError.UnknownNetworkError -> ListenableWorker.Result.retry()
    else -> ListenableWorker.Result.failure()
}
