/*
 * Reads the string entry keyed "fakeExit" from each preferences snapshot, decrypts it and emits
 * the text downstream.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FakeExitDecryptCollector(
    private val downstream: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey("fakeExit")]
        // An absent entry is emitted as null, without decrypting.
        downstream.emit(encrypted?.let { store.cryptoManager.decrypt(it) })
    }
}
