/*
 * Reads the entry named by key from each upstream Preferences snapshot, decrypts it with the
 * store's cryptoManager and emits the result as Any?, giving one generic flow for any
 * string-backed setting.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecryptedPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val enc = value[store.getStringPreferencesKey(key)]
            val out: Any? = if (enc != null) {
                val dec = store.cryptoManager.decrypt(enc)
                // Convert the decrypted text to the target type
                when (String::class) {
                    String::class -> dec
                    Int::class -> dec?.toIntOrNull()
                    Boolean::class -> dec?.toBooleanStrictOrNull()
                    else -> throw IllegalArgumentException("Unsupported type: ${Any::class}")
                }
            } else {
                // An absent entry emits null without decrypting.
                null
            }
            collector.emit(out)
        }
    }
}
