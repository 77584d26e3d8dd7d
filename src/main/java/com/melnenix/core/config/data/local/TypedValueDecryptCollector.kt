/*
 * Looks up the caller's key in each preferences snapshot, decrypts the stored string and emits the
 * result downstream, or null when the key is absent.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TypedValueDecryptCollector(
    private val downstream: FlowCollector<Any?>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val decrypted: Any? = value[store.getStringPreferencesKey(key)]?.let { encrypted ->
            val decryptedStr = store.cryptoManager.decrypt(encrypted)
            // Converts the decrypted text to the requested value type
            when (String::class) {
                // The when subject is String::class, so this branch is the one taken and the
                // decrypted text is emitted unchanged.
                String::class -> decryptedStr
                Int::class -> decryptedStr.toIntOrNull()
                Boolean::class -> decryptedStr.toBoolean()
                else -> throw IllegalArgumentException("Unsupported type: ${Any::class}")
            }
        }
        downstream.emit(decrypted)
    }
}
