/*
 * Emits one key's decrypted value from each Preferences snapshot as an Int.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IntegerPreferenceCollector(
    private val collector: FlowCollector<Int?>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encrypted = value[store.getStringPreferencesKey(key)]
        val decrypted = encrypted?.let { store.cryptoManager.decrypt(it) }
        // Text that is not a number or is out of range, such as "12a", becomes null, the same as a
        // missing key.
        collector.emit(decrypted?.toIntOrNull())
    }
}
