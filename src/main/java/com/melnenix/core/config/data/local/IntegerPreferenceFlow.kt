/*
 * Exposes one encrypted key as a Flow<Int?>: each collect subscribes upstream through a new
 * IntegerPreferenceCollector, which decrypts and parses every Preferences snapshot.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntegerPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(IntegerPreferenceCollector(collector, store, key))
    }
}
