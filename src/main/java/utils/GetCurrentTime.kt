package utils

/**
 * The current time in milliseconds, which the stored experiments are stamped with.
 */
fun interface GetCurrentTime {
    suspend operator fun invoke(): Long
}
