package errorhandling

import result.ErrorMessage

/**
 * A failure to tell the user about: Cached when older data is still shown, Uncached when there is
 * nothing to show instead.
 */
sealed interface ErrorEvent {
    val error: ErrorMessage

    data class Cached(override val error: ErrorMessage) : ErrorEvent

    data class Uncached(override val error: ErrorMessage) : ErrorEvent
}
