/*
 * Keeps the stored audio tracks, the track queue and the playback engine in step by launching
 * long-running flow collectors in the application scope on the IO dispatcher. initTracking starts
 * them all: player settings are copied into the queue, the queue is emptied when the player stops,
 * and reported durations and positions are written back to the stored tracks. Queue URLs are
 * resolved into tracks, and the selected track is loaded into the engine. A finished track is
 * marked heard and the queue advances. The canNext flag is the only mutable state, and only the
 * position collector uses it.
 */
package com.melnenix.core.media.audioplayer.data.tracker

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import audio.player.AudioTrackRepository
import audio.player.PlaybackEngine
import audio.player.PlayerSettings
import audio.player.TrackQueue
import tracker.AudioPlayerTracker

@Single
internal class AudioPlayerTrackerDefault(
    private val localSource: AudioTrackRepository,
    private val listSource: TrackQueue,
    private val happyPlayer: PlaybackEngine,
    private val dataStore: PlayerSettings,
    private val applicationScope: CoroutineScope,
    @Named("ioDispatcher") private val dispatcher: CoroutineDispatcher
) :
    AudioPlayerTracker {

    /**
     * Read and written only inside the combine block, which runs one emission at a time, so it
     * needs no locking.
     */
    private var canNext = true
    private fun initDataStore() {

        // Each setting gets its own collector, so autoplay and looping changes reach the queue
        // independently.
        dataStore
            .getIsAutoPlaying()
            .onEach { listSource.setAutoPlaying(it) }
            .launchIn(applicationScope + dispatcher)
        dataStore
            .getIsLooping()
            .onEach { listSource.setLooping(it) }
            .launchIn(applicationScope + dispatcher)
    }


    private fun initPlaybackPositionFlow() {
        // combine emits nothing until both flows have emitted once, and then re-runs whenever
        // either one emits.
        happyPlayer
            .playbackPositionFlow
            .distinctUntilChanged()
            .combine(
                happyPlayer
                    .playbackTotalDuration
                    .distinctUntilChanged(),
            ) { position, duration ->
                if (position.first.isEmpty()) return@combine
                val currentLength = position.second
                // This is false when position and duration name different tracks, for example just
                // after a switch, and then the stored totalTime is used instead.
                val same = position.first == duration.first
                val totalLength = duration.second
                val audioTrack = localSource
                    .getAudioTrack(
                        position.first
                    )
                // For the track whose total duration is known, totalTime stores that duration; for
                // another track the stored value is kept, or 0 if none.
                val newPosition = if (same) totalLength else audioTrack?.totalTime ?: 0L
                // Within a second of the end of the current track: treat it as finished and move on
                val nextSong = (same && totalLength - currentLength <= 1000)
                // An unknown track is neither updated nor able to advance the queue.
                if (audioTrack == null) return@combine
                // Example: totalLength 180000 and currentLength 179200 differ by 800, which is at
                // most 1000, so currentTime is saved as 0, heard becomes true and next is
                // requested.
                localSource
                    .updateAudioTrack(
                        audioTrack.copy(
                            totalTime = newPosition,
                            currentTime = if (nextSong) 0L else currentLength,
                            heard = audioTrack.heard || nextSong
                        )
                    )
                if (nextSong) {
                    // canNext makes next fire once per finish: position keeps emitting near
                    // the end, and without the latch each tick would skip another track. It resets
                    // only when a position arrives outside the end window.
                    if (canNext) {
                        canNext = false
                        listSource.next(true)
                    }

                } else {
                    // Any position outside the end window re-arms the latch for the next finish.
                    canNext = true
                }
            }
            .launchIn(
                applicationScope + dispatcher
            )
    }

    /**
     * Saves the duration as soon as it changes, without waiting for a position tick.
     */
    private fun initPlaybackTotalDuration() {
        happyPlayer
            .playbackTotalDuration
            .distinctUntilChanged()
            .onEach {
                // An empty track key carries no track, so nothing is looked up.
                if (it.first.isEmpty()) return@onEach
                val duration = it.second
                val audioTrack = localSource
                    .getAudioTrack(
                        it.first
                    )
                audioTrack?.copy(
                    totalTime = duration
                )?.let {
                    localSource
                        .updateAudioTrack(
                            it
                        )
                }
            }
            .launchIn(
                applicationScope + dispatcher
            )

    }

    private fun initPlayerRunning() {
        happyPlayer
            .isPlayerRunning
            .onEach {
                // Only a false value acts; the queue is cleared only once the player has stopped.
                if (it) return@onEach
                listSource
                    .setUrls(
                        emptyList()
                    )
                listSource
                    .updateTracks(
                        emptyList()
                    )
                listSource
                    .initTrack(
                        ""
                    )
            }
            .launchIn(
                applicationScope + dispatcher
            )
    }

    private fun initSelectTrack() {
        listSource
            .selectTrack
            .distinctUntilChanged { old, new ->
                old?.url == new?.url
            }
            .onEach {
                // A null selection leaves whatever the engine already has loaded.
                if (it == null) return@onEach
                happyPlayer
                    .loadTrack(
                        it
                    )
            }
            .launchIn(
                applicationScope + dispatcher
            )

    }

    private fun initTrackUrls() {
        listSource
            .trackUrls
            .transformLatest {
                emitAll(
                    localSource.getAudioTracks(
                        it
                    )
                )
            }
            .onEach {
                listSource
                    .updateTracks(
                        it
                    )
            }
            .launchIn(
                applicationScope + dispatcher
            )

    }

    /**
     * None of these calls waits for its collector. Each call launches a fresh set, so calling it
     * twice doubles every update.
     */
    override fun initTracking() {
        initDataStore()
        initPlayerRunning()
        initPlaybackTotalDuration()
        initPlaybackPositionFlow()
        initTrackUrls()
        initSelectTrack()
    }
}
