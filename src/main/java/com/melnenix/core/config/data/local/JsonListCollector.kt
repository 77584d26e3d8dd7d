/*
 * Decodes each upstream JSON string into a language list, and turns null input or a null mapping
 * result into an empty list.
 */
package com.melnenix.core.config.data.local

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import app.config2.LanguagesPreferences
import mapping.toLanguageList

internal class JsonListCollector(
    private val collector: FlowCollector<List<String>>,
    private val store: ConfigLocalDataStoreDefault
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val languages = if (value != null) {
            // Malformed JSON makes decodeFromString throw, which ends the collection.
            store.json.decodeFromString<LanguagesPreferences>(value).toLanguageList() ?: emptyList()
        } else {
            // Default value
            emptyList()
        }
        collector.emit(languages)
    }
}
