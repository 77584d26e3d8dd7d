/*
 * Decrypts the "showDebugViews" entry of each Preferences snapshot and forwards it as an unparsed
 * string, or as null when the key is unset.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDebugViewsCollector(
    private val collector: FlowCollector<String?>,
    private val store: ConfigLocalDataStoreDefault
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey("showDebugViews")]
        val decrypted = encrypted?.let { store.cryptoManager.decrypt(it) }
        collector.emit(decrypted)
    }
}
