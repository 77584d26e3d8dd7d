/*
 * Emits the client token in plaintext for every upstream Preferences snapshot by reading the
 * encrypted CLIENT_TOKEN entry and decrypting it with the store's cryptoManager.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientTokenFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { value ->
            val enc = value[ConfigLocalDataStoreDefault.CLIENT_TOKEN]
            // When the entry is absent, decrypt is never called and null is emitted.
            val dec = enc?.let { store.cryptoManager.decrypt(it) }
            collector.emit(dec)
        }
    }
}
