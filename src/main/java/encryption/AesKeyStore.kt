/*
 * Encrypts and decrypts strings with an AES key that the generator creates on the first call to
 * either method. Ciphertext is Base64 wrapped into 76-character lines, each ending in a newline,
 * and decrypt removes those newlines before decoding. Both methods return their input on any
 * failure except cancellation.
 */
package encryption

import crypto.CryptoCipher
import com.melnenix.core.database.olddb.data.cryptography.KeyGenerator
import app.logging3.AppLogger
import java.util.Base64
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.SecretKey

class AesKeyStore(
    private val generator: KeyGenerator,
): CryptoCipher {

    // AES secret key, generated on first use
    private var key: SecretKey? = null
    
    override suspend fun encrypt(text: String): String {
        ensureKey()

        if (text.isNullOrEmpty()){
            return ""
        }
        // Text that decrypts to something else is already encrypted
        if (text != decrypt(text)) {
            return text
        }

        val txt = text.toByteArray(Charsets.UTF_8)
        return try {
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, key)

            // Encrypt the text
            val encryptedBytes = cipher.doFinal(txt)

            val encoded = Base64.getEncoder().encodeToString(encryptedBytes)
            // Example: 96 ciphertext bytes give 128 Base64 characters, written as lines of 76 and
            // 52, each followed by a newline.
            encoded.chunked(76).joinToString("\n")+"\n"

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the generic handler below.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            text
        }
    }

    override suspend fun decrypt(text: String): String? {
        ensureKey()

        if (text.isNullOrEmpty()){
            return text
        }
        return try {
            val cleaned = text.replace("\n", "")
            val decodedBytes = Base64.getDecoder().decode(cleaned)
            // Decrypt the text
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, key)
            val decryptedBytes = cipher.doFinal(decodedBytes)
            decryptedBytes.toString(Charsets.UTF_8)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            text
        }

    }
    private suspend fun ensureKey(){
        if (key == null) {
            key = generator.generateSecretKey()
        }
    }

    companion object
}
