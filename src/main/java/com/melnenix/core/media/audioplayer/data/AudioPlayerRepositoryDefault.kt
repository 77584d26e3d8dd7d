/*
 * Implements the player repository by forwarding each call to one of five collaborators: the track
 * queue, the local track store, the playback engine, the settings store and the screen-state
 * holder. Most members are one-line delegations. The real logic lives in currentSpeed, which feeds
 * the stored speed into the engine and persists what the engine reports, and in getTrackList,
 * which decides whether the live queue already matches a requested list. Track loading always
 * writes the local store first and then acts on the queue or engine.
 */
package com.melnenix.core.media.audioplayer.data

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.annotation.Single
import audio.model.AudioTrack
import data.AudioPlayerRepository
import audio.player.AudioTrackRepository
import audio.player.PlaybackEngine
import audio.player.PlayerScreenState
import audio.player.PlayerSettings
import audio.player.TrackQueue
import app.player.model.Position

@Single
class AudioPlayerRepositoryDefault internal constructor(
    private val audioTrackListSource: TrackQueue,
    private val audioTrackLocalSource: AudioTrackRepository,
    private val happyPlayer: PlaybackEngine,
    private val dataStore: PlayerSettings,
    private val audioPlayerMemorySource: PlayerScreenState
) : AudioPlayerRepository {

    /**
     * The getter calls getTrackList() again on every access, so getTrackList below subscribes to
     * the queue twice.
     */
    private val trackList: Flow<List<AudioTrack>>
        get() = audioTrackListSource.getTrackList()

    override val currentSpeed: Flow<Float>
        get() = dataStore.speed.distinctUntilChanged().flatMapLatest {
            return@flatMapLatest happyPlayer.getSpeedFlow(it).onEach {
                // Every speed the engine reports is saved back to settings, so the stored value
                // follows engine-side changes.
                dataStore.setPlayerSpeed(it)
            }
        }

    override val currentTrack: Flow<AudioTrack?>
        get() = audioTrackListSource.getSelectTrack()
    override val isPlaying: Flow<Boolean>
        get() = happyPlayer.getIsPlayingFlow().map {
            // Only the second component of the engine's pair is exposed, and the first is dropped.
            it.second
        }
    override val trackPosition: Flow<Position>
        get() = audioTrackListSource.getTrackPosition()

    override suspend fun loadTracks(tracks: List<AudioTrack>) {
        // Tracks are saved before their urls reach the queue, so the queue's urls can be looked up
        // in the store.
        audioTrackLocalSource.saveAudioTrack(tracks)

        val urls = tracks.map { audioTrack ->
            audioTrack.url
        }

        audioTrackListSource.setUrls(urls)
    }

    override val isLooping: Flow<Boolean>
        get() = dataStore.getIsLooping()

    override suspend fun setLooping(isLooping: Boolean) {
        dataStore.setIsLooping(isLooping)
    }

    override suspend fun reverse() {
        audioTrackListSource.reverse()
    }

    override val isReversed: StateFlow<Boolean>
        get() = audioTrackListSource.isReversed

    override suspend fun setReverse(isReverse: Boolean) {
        audioTrackListSource.setReverse(isReverse)
    }


    override val isAutoPlaying: Flow<Boolean>
        get() = dataStore.getIsAutoPlaying()

    override suspend fun setAutoPlaying(isAutoPlaying: Boolean) {
        dataStore.setIsAutoPlaying(isAutoPlaying)
    }

    override suspend fun previous() {
        audioTrackListSource.previous(false)
    }

    override suspend fun next() {
        audioTrackListSource.next(false)
    }

    override suspend fun initTrack(url: String) {
        audioTrackListSource.initTrack(url)
    }

    override suspend fun play() {
        happyPlayer.play()
    }

    override suspend fun updateTrackUri(track: AudioTrack) {
        audioTrackLocalSource.updateTrackUri(track)

        // Reads the track back after the update so the engine gets the stored copy. If the store
        // has no entry for this url, the passed track is used instead.
        val trackToSave =
            audioTrackLocalSource.getAudioTrack(track.url) ?: track

        happyPlayer.loadTrack(trackToSave)
    }

    override suspend fun setSpeed(speed: Float) {
        happyPlayer.setSpeed(speed)
    }

    override suspend fun pause() {
        happyPlayer.pause()
    }

    override suspend fun seekTo(positionMs: Long) {
        happyPlayer.seekTo(positionMs)
    }

    override val isPlayerRunning: Flow<Boolean>
        get() = happyPlayer.isPlayerRunning

    override suspend fun runPlayer(run: Boolean) {
        happyPlayer.runPlayer(run)
    }

    // Emits true with the current queue when it already holds exactly the requested urls,
    // otherwise false with the locally stored tracks for those urls.
    override suspend fun getTrackList(
        tracks: List<AudioTrack>
    ): Flow<Pair<Boolean, List<AudioTrack>>> {
        val urlListToLoad = tracks.map { it.url }
        // The save runs when this function is called, not when the returned flow is collected.
        audioTrackLocalSource.saveAudioTrack(tracks)
        // Queue emissions are reduced to url lists and deduplicated, so the branch below is only
        // re-chosen when the queue's urls change.
        return trackList.map { trackListValue ->
            trackListValue.map { it.url }
        }.distinctUntilChanged(
        ).flatMapLatest { urlList ->
            return@flatMapLatest if (urlListToLoad.containsAll(urlList) && urlListToLoad.size == urlList.size) {
                trackList.map { trackInfoList ->
                    true to trackInfoList
                }
            } else {
                // This branch reads from the local store, which was filled just above, rather than
                // from the queue.
                audioTrackLocalSource.getAudioTracks(urlListToLoad).map { trackInfoList ->
                    false to trackInfoList
                }
            }
        }
    }

    override val isPodcastScreen: Flow<Boolean>
        get() = audioPlayerMemorySource.isPodcastScreen

    override val isPlayerExpanded: Flow<Boolean>
        get() = audioPlayerMemorySource.isPlayerExpanded

    override suspend fun setIsPodcastScreen(value: Boolean) {
        audioPlayerMemorySource.setIsPodcastScreen(value)
    }

    override suspend fun setIsPlayerExpanded(value: Boolean) {
        audioPlayerMemorySource.setIsPlayerExpanded(value)
    }
}
