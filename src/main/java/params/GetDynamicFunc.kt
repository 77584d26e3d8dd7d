package params

/**
 * The server's value for a named function, or "" when it can't be had.
 */
interface GetDynamicFunc {
    suspend operator fun invoke(func: String): String
}
