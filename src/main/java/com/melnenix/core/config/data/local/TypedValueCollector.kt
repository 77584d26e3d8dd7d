/*
 * Adapts the preferences flow into a Flow<Any?> for one caller-chosen string key, passing that key
 * to TypedValueDecryptCollector on every collect.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedValueCollector(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
    private val key: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TypedValueDecryptCollector(collector, store, key))
    }
}
