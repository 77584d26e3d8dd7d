/*
 * Maps each preferences snapshot to the decrypted CURRENT_USER value and forwards it to the
 * wrapped downstream collector.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentUserDecryptCollector(
    private val downstream: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[ConfigLocalDataStoreDefault.CURRENT_USER]
        // A missing entry emits null and skips decrypt.
        downstream.emit(encrypted?.let { store.cryptoManager.decrypt(it) })
    }
}
