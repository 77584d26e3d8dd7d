/*
 * Emits the decrypted session id from each Preferences snapshot, reading the store's SESSION_ID
 * key directly rather than building a key from a name, and emits null when the id is absent.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdCollector(
    private val collector: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[ConfigLocalDataStoreDefault.SESSION_ID]
        val decrypted = encrypted?.let { store.cryptoManager.decrypt(it) }
        collector.emit(decrypted)
    }
}
