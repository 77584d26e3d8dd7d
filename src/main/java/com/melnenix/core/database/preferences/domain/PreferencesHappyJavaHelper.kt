/*
 * Blocking facade over PreferencesSource for callers that cannot suspend. Each method wraps the
 * suspend call in runBlocking, so the calling thread waits until the dispatcher work finishes.
 */
package com.melnenix.core.database.preferences.domain

import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single
import preferences.PreferencesSource

@Single
class PreferencesHappyJavaHelper(
    private val preferencesHappy: PreferencesSource
) {

    fun <T> load(key: String, defaultValue: T): T =
        runBlocking { preferencesHappy.load(key = key, defaultValue = defaultValue) }

    fun remove(key: String) {
        runBlocking { preferencesHappy.remove(key = key) }
    }

    fun <T> save(key: String, value: T) {
        runBlocking { preferencesHappy.save(key = key, value = value) }
    }
}
