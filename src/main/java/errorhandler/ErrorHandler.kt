package errorhandler

import result.ErrorMessage

/** Where repositories report the errors the screens show (DefaultErrorHandler passes them on). */
interface ErrorHandler {
    suspend fun emit(msg: ErrorEvent)
}

/** A failed load: Cached when older data is still shown, Uncached when there is none. */
sealed class ErrorEvent(val error: ErrorMessage) {
    class Cached(error: ErrorMessage) : ErrorEvent(error)
    class Uncached(error: ErrorMessage) : ErrorEvent(error)
}
