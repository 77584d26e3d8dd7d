/*
 * Flow of the decrypted session id: each collect wraps the caller's collector in a
 * SessionIdCollector and subscribes to the Preferences upstream.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdFlow(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SessionIdCollector(collector, store))
    }
}
