package utils

/**
 * Whether this is a debug build, in which experiments are read under their developer keys.
 */
fun interface GetIsDebug {
    suspend operator fun invoke(): Boolean
}
