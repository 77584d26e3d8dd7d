/*
 * Wraps a Preferences flow so that each collect hands upstream a new DecryptedStringCollector,
 * which decrypts one key per snapshot for the caller's collector.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecryptedStringFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(DecryptedStringCollector(collector, store, key))
    }
}
