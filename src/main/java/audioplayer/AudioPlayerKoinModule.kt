/*
 * Registers in Koin one preferences DataStore under the qualifier "audio-player", taken from a
 * Context property that is backed by a store file of the same name.
 */
package audioplayer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The preferencesDataStore delegate keeps one instance per process for this name.
 */
val Context.audioPlayerDataStore by preferencesDataStore(name = "audio-player")

/**
 * The audio player's settings store, which DefaultAudioPlayerDataStore asks for as "audio-player".
 */
object AudioPlayerKoinModule {
    @JvmStatic
    fun module(): Module = module {
        single<DataStore<Preferences>>(named("audio-player")) {
            androidContext().audioPlayerDataStore
        }
    }
}
