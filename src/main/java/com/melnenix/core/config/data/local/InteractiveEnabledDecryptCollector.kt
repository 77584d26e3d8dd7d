/*
 * Reads the string entry keyed "interactiveEnabled" from each preferences snapshot, decrypts it
 * and emits the resulting text, not a Boolean, downstream.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InteractiveEnabledDecryptCollector(
    private val downstream: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey("interactiveEnabled")]
        // An absent entry is emitted as null.
        downstream.emit(encrypted?.let { store.cryptoManager.decrypt(it) })
    }
}
