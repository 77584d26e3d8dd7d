package callbacks3

/**
 * Whether an experiment is on, asked by its key and by the key developers and debug builds read.
 */
fun interface StringPairCallback {
    suspend operator fun invoke(key: String, devKey: String): Boolean
}
