/*
 * Works like the decrypt-and-forward step for a caller-given key, but is fixed to the "ydevMode"
 * key: each Preferences snapshot yields its decrypted value, or null when the key is absent.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DevModeCollector(
    private val collector: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey("ydevMode")]
        val decrypted = encrypted?.let { store.cryptoManager.decrypt(it) }
        collector.emit(decrypted)
    }
}
