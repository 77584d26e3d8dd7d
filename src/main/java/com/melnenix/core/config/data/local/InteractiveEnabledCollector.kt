package com.melnenix.core.config.data.local

import I2.Preferences
import Mp.Flow
import Mp.FlowCollector

/**
 * Adapts stored preferences into the decrypted interactiveEnabled text, one decrypting collector
 * per collection.
 */
class InteractiveEnabledCollector(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(InteractiveEnabledDecryptCollector(collector, store))
    }
}
