package crypto

/**
 * Encrypts the old database's cache keys and values. The same text always encrypts to the same
 * result, so an encrypted key can be looked up; decrypt gives null for text it cannot read.
 */
interface CryptoCipher {
    suspend fun encrypt(data: String): String

    suspend fun decrypt(data: String): String?
}
