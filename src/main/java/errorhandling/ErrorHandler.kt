package errorhandling

/** Where the data layer reports failures for the screens to show (DefaultErrorHandler). */
interface ErrorHandler {
    suspend fun emit(msg: ErrorEvent)
}
