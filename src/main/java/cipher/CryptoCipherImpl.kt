package cipher

import com.melnenix.core.database.olddb.data.cryptography.KeyGenerator
import crypto.CryptoCipher
import java.util.Base64
import javax.crypto.Cipher

/**
 * AES with the key KeyGenerator keeps in the preferences; the result is Base64 text. No random IV,
 * so equal input gives equal output, which the cache lookups by encrypted key rely on.
 */
class CryptoCipherImpl(private val keyGenerator: KeyGenerator) : CryptoCipher {
    override suspend fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateSecretKey())
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    override suspend fun decrypt(data: String): String? =
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, keyGenerator.generateSecretKey())
            String(cipher.doFinal(Base64.getDecoder().decode(data)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }

    private companion object {
        const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    }
}
