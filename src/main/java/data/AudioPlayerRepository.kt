/*
 * Exposes the player's state as flows that the screens collect, plus suspend functions that change
 * that state. Most of these functions return nothing, so their effect on the track, position,
 * speed or flags is read back through the flows.
 */
package data

import app.player.model.Position
import audio.model.AudioTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The audio player as the app drives it: the queue of tracks, the player engine, its settings and
 * the screen state (AudioPlayerRepositoryDefault joins them).
 */
interface AudioPlayerRepository {
    val currentSpeed: Flow<Float>
    val currentTrack: Flow<AudioTrack?>
    val isPlaying: Flow<Boolean>
    val trackPosition: Flow<Position>
    val isLooping: Flow<Boolean>
    /**
     * This is the only StateFlow here, so its current value can be read at once through value,
     * without collecting.
     */
    val isReversed: StateFlow<Boolean>
    val isAutoPlaying: Flow<Boolean>
    val isPlayerRunning: Flow<Boolean>
    val isPodcastScreen: Flow<Boolean>
    val isPlayerExpanded: Flow<Boolean>

    suspend fun loadTracks(tracks: List<AudioTrack>)
    suspend fun setLooping(isLooping: Boolean)
    suspend fun reverse()
    suspend fun setReverse(isReverse: Boolean)
    suspend fun setAutoPlaying(isAutoPlaying: Boolean)
    suspend fun previous()
    suspend fun next()
    suspend fun initTrack(url: String)
    suspend fun play()
    suspend fun updateTrackUri(track: AudioTrack)
    suspend fun setSpeed(speed: Float)
    suspend fun pause()
    suspend fun seekTo(positionMs: Long)
    suspend fun runPlayer(run: Boolean)
    suspend fun getTrackList(tracks: List<AudioTrack>): Flow<Pair<Boolean, List<AudioTrack>>>
    suspend fun setIsPodcastScreen(value: Boolean)
    suspend fun setIsPlayerExpanded(value: Boolean)
}
