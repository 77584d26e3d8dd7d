/*
 * Turns a flow of JSON strings into a flow of language lists by sending each collect through a new
 * JsonListCollector.
 */
package com.melnenix.core.config.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonListFlow(
    private val upstream: Flow<String?>,
    private val store: ConfigLocalDataStoreDefault
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(JsonListCollector(collector, store))
    }
}
