@file:JvmName("WorkResult")

package workresult

import androidx.work.ListenableWorker
import result.AuthError
import result.ErrorMessage

/**
 * What a background job does after a failed call: it retries when the failure may pass (no
 * connection, a timeout, a busy or failing server) and gives up otherwise.
 */
fun resultOf(error: ErrorMessage): ListenableWorker.Result = when (error) {
    is AuthError.NetworkError.NoInternetError,
    is AuthError.NetworkError.RequestTimeoutError,
    is AuthError.NetworkError.TooManyRequestsError,
    is AuthError.NetworkError.ServerError,
    is AuthError.NetworkError.UnknownNetworkError -> ListenableWorker.Result.retry()
    else -> ListenableWorker.Result.failure()
}
