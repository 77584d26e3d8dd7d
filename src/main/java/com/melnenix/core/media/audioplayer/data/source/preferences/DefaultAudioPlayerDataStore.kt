/*
 * Stores the audio player's auto-play, looping and speed settings in a preferences DataStore. Each
 * getter exposes a setting as a Flow that re-emits when the store changes, and each setter writes
 * through a suspending edit. Unset keys read as defaults, so getters emit before any setter runs.
 */
package com.melnenix.core.media.audioplayer.data.source.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import audio.player.PlayerSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class DefaultAudioPlayerDataStore(
    @Named("audio-player") private val dataStore: DataStore<Preferences>
) : PlayerSettings {

    /**
     * These key names identify the stored values, so renaming one makes saved data read as the
     * default.
     */
    private val isAutoPlayingKey = booleanPreferencesKey("isAutoPlaying")
    private val isLoopingKey = booleanPreferencesKey("isLooping")
    private val speed = floatPreferencesKey("speed")

    /**
     * An unset key yields true, so auto-play stays on until it is disabled.
     */
    override fun getIsAutoPlaying(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[isAutoPlayingKey] ?: true
        }

    override fun getIsLooping(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[isLoopingKey] ?: false
        }

    /**
     * Falls back to 1f when no speed was ever stored.
     */
    override fun getSpeed(): Flow<Float> =
        dataStore.data.map { preferences ->
            preferences[speed] ?: 1f
        }

    override suspend fun setIsAutoPlaying(value: Boolean) {
        // The edit suspends until the change is written, after which the matching getter's flow
        // emits the new value.
        dataStore.edit { preferences ->
            preferences[isAutoPlayingKey] = value
        }
    }

    override suspend fun setIsLooping(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[isLoopingKey] = value
        }
    }

    override suspend fun setPlayerSpeed(value: Float) {
        dataStore.edit { preferences ->
            preferences[speed] = value
        }
    }
}
