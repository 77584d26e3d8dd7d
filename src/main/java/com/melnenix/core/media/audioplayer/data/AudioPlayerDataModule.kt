/*
 * Koin module that supplies the audio player's data layer as singletons: a Room database stored as
 * audioplayer.db, the AudioTrackDao read from it, and a named Player.
 */
package com.melnenix.core.media.audioplayer.data

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import app.audio.db.AudioTrackDao
import com.melnenix.core.media.audioplayer.data.source.local.AudioTrackDatabase
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Module
@ComponentScan
class AudioPlayerDataModule {

    companion object {
        private const val AUDIO_TRACK_DATABASE_NAME = "audioplayer.db"
    }

    @Single
    fun provideAudioTrackDao(database: AudioTrackDatabase): AudioTrackDao = database.getAudioTrackDao()

    /**
     * One instance is kept, so the DAO provider above and any other consumer share the same
     * database.
     */
    @Single
    fun provideAudioTrackDatabase(context: Context) =
        Room.databaseBuilder(
            context,
            AudioTrackDatabase::class.java,
            AUDIO_TRACK_DATABASE_NAME
        ).build()

    /**
     * Bound under this qualifier, so consumers must request it by that name;
     * setHandleAudioBecomingNoisy makes ExoPlayer pause when output becomes noisy, such as when
     * headphones are unplugged.
     */
    @Named("audio_player_exoplayer")
    @Single
    @OptIn(UnstableApi::class)
    fun provideExoplayer(context: Context): Player =
        ExoPlayer.Builder(context).setHandleAudioBecomingNoisy(true).build()

}
