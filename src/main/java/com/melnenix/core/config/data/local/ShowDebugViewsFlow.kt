/*
 * Flow of the decrypted "showDebugViews" string: each collect sends every upstream Preferences
 * snapshot through a new ShowDebugViewsCollector to the caller.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDebugViewsFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ShowDebugViewsCollector(collector, store))
    }
}
