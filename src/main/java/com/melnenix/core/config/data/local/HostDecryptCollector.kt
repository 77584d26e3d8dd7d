/*
 * Reads the string entry keyed "yHost" from each preferences snapshot, decrypts it and emits the
 * text downstream.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HostDecryptCollector(
    private val downstream: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey("yHost")]
        // An absent entry is emitted as null.
        downstream.emit(encrypted?.let { store.cryptoManager.decrypt(it) })
    }
}
