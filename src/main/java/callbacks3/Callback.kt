package callbacks3

/**
 * A yes/no question answered in the background (whether the current user is one of the
 * experiments' developers).
 */
fun interface Callback {
    suspend operator fun invoke(): Boolean
}
