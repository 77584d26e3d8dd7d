/*
 * Gives the current language as a non-null String flow, decrypting CURRENT_LANGUAGE from each
 * upstream Preferences snapshot with the store's cryptoManager.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentLanguageFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            val enc = value[ConfigLocalDataStoreDefault.CURRENT_LANGUAGE]
            // The elvis fallback turns a missing entry into an empty string, so collectors never
            // receive null.
            val dec = enc?.let { store.cryptoManager.decrypt(it) } ?: ""
            collector.emit(dec)
        }
    }
}
