/*
 * Encrypts strings with a Tink Aead and carries the ciphertext as Base64 text, reversing both
 * steps on decrypt.
 */
package com.melnenix.core.common.crypto

import com.google.crypto.tink.Aead
import java.nio.charset.StandardCharsets
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.koin.core.annotation.Single

@OptIn(ExperimentalEncodingApi::class)
@Single
class CryptoManager(private val aead: Aead) {

    /**
     * UTF-8 bytes are sealed with null associated data, which decrypt must match, and any
     * exception yields an empty string instead of propagating.
     */
    fun encrypt(value: String): String {
        return try {
            Base64.encode(aead.encrypt(value.toByteArray(StandardCharsets.UTF_8), null))
        } catch (ex: Exception) {
            ""
        }
    }

    fun decrypt(value: String): String {
        return try {
            // Fails on malformed Base64 or on ciphertext that does not authenticate under this
            // key, and both cases are caught below and return an empty string.
            val encrypt = Base64.decode(value)
            String(aead.decrypt(encrypt, null), StandardCharsets.UTF_8)
        } catch (ex: Exception) {
            ""
        }
    }
}
