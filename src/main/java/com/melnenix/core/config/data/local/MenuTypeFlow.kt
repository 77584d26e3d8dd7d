/*
 * Emits the decrypted "menuType" entry for each upstream Preferences snapshot, building its key
 * through the store's getStringPreferencesKey rather than from a shared constant.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MenuTypeFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { value ->
            val enc = value[store.getStringPreferencesKey("menuType")]
            // When no entry is stored, null is emitted and decrypt is skipped.
            val dec = enc?.let { store.cryptoManager.decrypt(it) }
            collector.emit(dec)
        }
    }
}
