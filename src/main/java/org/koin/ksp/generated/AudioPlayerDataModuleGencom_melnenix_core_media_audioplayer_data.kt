/*
 * Registers the audio player data layer with Koin as lazily created singletons, each bound to an
 * extra interface type so consumers can ask for the interface. The player, database and DAO come
 * from factory methods on one AudioPlayerDataModule instance. The repository, sources and tracker
 * are built by constructor, with arguments resolved by type and, where given, by string qualifier.
 */
package org.koin.ksp.generated

import tracker.AudioPlayerTracker
import data.AudioPlayerRepository

import androidx.media3.common.Player
import app.audio.db.AudioTrackDao
import audio.player.AudioTrackRepository
import audio.player.PlayerScreenState
import audio.player.PlayerSettings
import audio.player.TrackQueue
import com.melnenix.core.media.audioplayer.data.AudioPlayerDataModule
import com.melnenix.core.media.audioplayer.data.AudioPlayerRepositoryDefault
import com.melnenix.core.media.audioplayer.data.source.list.AudioTrackListSourceMemory
import com.melnenix.core.media.audioplayer.data.source.local.AudioTrackDatabase
import com.melnenix.core.media.audioplayer.data.source.local.AudioTrackLocalSourceRoom
import com.melnenix.core.media.audioplayer.data.source.memory.DefaultAudioPlayerMemorySource
import com.melnenix.core.media.audioplayer.data.source.preferences.DefaultAudioPlayerDataStore
import com.melnenix.core.media.audioplayer.data.tracker.AudioPlayerTrackerDefault
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

// A new module (and a new AudioPlayerDataModule instance) is built on every access.
public val com_melnenix_core_media_audioplayer_data_AudioPlayerDataModule : Module get() = module {
	val module = AudioPlayerDataModule()
	// Consumers must ask for Player with this same qualifier, since resolution matches the exact
	// string.
	single(qualifier = StringQualifier("audio_player_exoplayer")) { module.provideExoplayer(get()) } bind Player::class
	single { module.provideAudioTrackDatabase(get()) } bind AudioTrackDatabase::class
	single { module.provideAudioTrackDao(get()) } bind AudioTrackDao::class
	// Each get() is resolved by the type of the matching constructor parameter when the singleton
	// is first requested.
	single { AudioPlayerRepositoryDefault(get(), get(), get(), get(), get()) } bind AudioPlayerRepository::class
	single { AudioTrackListSourceMemory() } bind TrackQueue::class
	single { AudioTrackLocalSourceRoom(get()) } bind AudioTrackRepository::class
	single { DefaultAudioPlayerMemorySource() } bind PlayerScreenState::class
	// Resolution fails at first use unless a loaded module supplies a definition qualified
	// "audio-player"; the hyphen is not the underscore form used above.
	single { DefaultAudioPlayerDataStore(get(qualifier = StringQualifier("audio-player"))) } bind PlayerSettings::class
	single { AudioPlayerTrackerDefault(get(), get(), get(), get(), get(), get(qualifier = StringQualifier("ioDispatcher"))) } bind AudioPlayerTracker::class
}

/**
 * The receiver is ignored, so any AudioPlayerDataModule instance returns a freshly built Module.
 */
public val AudioPlayerDataModule.module : Module
	get() = com_melnenix_core_media_audioplayer_data_AudioPlayerDataModule
