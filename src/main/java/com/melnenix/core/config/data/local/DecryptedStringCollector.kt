/*
 * Maps each Preferences snapshot to the decrypted string under one key and forwards it downstream.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DecryptedStringCollector(
    private val collector: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey(key)]
        // A missing key skips decrypt and emits null.
        val decrypted = encrypted?.let { store.cryptoManager.decrypt(it) }
        collector.emit(decrypted)
    }
}
