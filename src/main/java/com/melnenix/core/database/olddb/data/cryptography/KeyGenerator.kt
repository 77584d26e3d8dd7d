/*
 * Supplies the AES key used by the database cipher. It creates the key once and persists it in
 * preferences so that later calls return the same key.
 */
package com.melnenix.core.database.olddb.data.cryptography

import app.logging3.AppLogger
import org.koin.core.annotation.Single
import preferences.PreferencesSource as PreferencesStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@Single
class KeyGenerator(
    private val preferences: PreferencesStore,
) {

    /**
     * Returns the stored key when one exists. Otherwise it generates a 256-bit key, saves its
     * Base64 form and returns it, so the first call decides the key for later calls.
     */
    suspend fun generateSecretKey(): SecretKey {
        val encodedKey = preferences.load(
            key = PREFERENCES_KEY,
            defaultValue = ""
        )

        if (encodedKey.isNotEmpty()) {
            // Trimming guards against whitespace around the stored text, which the Base64 decoder
            // would reject.
            val decodedKey = Base64
                .getDecoder()
                .decode(encodedKey.trim())

            return SecretKeySpec(decodedKey, 0, decodedKey.size, "AES")
        } else {
            try {
                val random = SecureRandom()

                val keyGen = javax.crypto.KeyGenerator.getInstance("AES")
                keyGen.init(KEY_SIZE, random)

                val key = keyGen.generateKey()

                preferences.save(
                    key = PREFERENCES_KEY,
                    value = Base64.getEncoder().encodeToString(key.encoded).trim()
                )

                return key
            } catch (exception: NoSuchAlgorithmException) {
                AppLogger.INSTANCE.error2(null, "", exception)

                throw exception
            }
        }
    }

    companion object {
        private const val PREFERENCES_KEY = "encryptedSecretKey"
        private const val KEY_SIZE = 256
    }
}
