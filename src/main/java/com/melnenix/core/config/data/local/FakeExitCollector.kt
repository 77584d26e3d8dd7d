package com.melnenix.core.config.data.local

import I2.Preferences
import Mp.Flow
import Mp.FlowCollector

/**
 * Adapts stored preferences into the decrypted fakeExit value, one decrypting collector per
 * collection.
 */
class FakeExitCollector(
    private val upstream: Flow<Preferences>,
    private val store: ConfigLocalDataStoreDefault,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(FakeExitDecryptCollector(collector, store))
    }
}
