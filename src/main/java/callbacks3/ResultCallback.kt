package callbacks3

import result.AuthResult

/**
 * Fetches the experiments from the server; a success carries them as its data.
 */
fun interface ResultCallback {
    suspend operator fun invoke(): AuthResult<Any?>
}
