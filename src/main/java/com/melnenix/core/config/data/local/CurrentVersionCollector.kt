/*
 * Adapts the preferences flow into a Flow of the decrypted current version, wrapping each
 * downstream collector in CurrentVersionDecryptCollector.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentVersionCollector(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect subscribes to upstream anew.
        upstream.collect(CurrentVersionDecryptCollector(collector, store))
    }
}
