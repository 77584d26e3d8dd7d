/*
 * Cold flow of the decrypted "ydevMode" value: each collect subscribes to upstream through a fresh
 * DevModeCollector, so every collector gets its own chain.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DevModeFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(DevModeCollector(collector, store))
    }
}
