package com.melnenix.core.config.data.local

import I2.Preferences
import Mp.Flow
import Mp.FlowCollector

/**
 * Adapts stored preferences into the decrypted current version, one decrypting collector per
 * collection.
 */
class CurrentVersionCollector(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CurrentVersionDecryptCollector(collector, store))
    }
}
