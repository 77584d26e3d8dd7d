/*
 * Adapts a Media3 Player to the PlaybackEngine interface. Suspend commands switch to the injected
 * dispatcher before touching the player. The callbackFlow getters turn Player.Listener callbacks
 * into flows whose values are paired with the current item's URI string. Each flow registers its
 * listener on the dispatcher and removes it in awaitClose. loadTrack stops the player, replaces
 * the playlist, prepares it, seeks and then plays. _isPlayerRunning is a separate flag that only
 * runPlayer writes.
 */
package com.melnenix.core.media.audioplayer.presentation.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import audio.model.AudioTrack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import audio.player.PlaybackEngine

/**
 * Declared as a single shared instance, so every collector and caller works on the same injected
 * player.
 */
@Single
class HappyPlayerDefault(
    @Named("audio_player_exoplayer") val player: Player,
    @Named("mainDispatcher") val dispatcher: CoroutineDispatcher
) : PlaybackEngine {

    /**
     * Sends playWhenReady first, then later values from state and playWhenReady changes; when
     * there is no current item, getUri is null and nothing is sent.
     */
    override fun getIsPlayingFlow(): Flow<Pair<String, Boolean>> = callbackFlow {
        getUri()?.let { trySend(it to withContext(dispatcher) { player.playWhenReady }) }
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The callback is not a suspend function, so a coroutine in the producer scope
                // does the suspending reads and the send.
                launch {
                    val isPlaying = when (playbackState) {
                        Player.STATE_READY -> {
                            withContext(dispatcher) {
                                player.isPlaying
                            }
                        }

                        // Buffering counts as playing, so a stall sends true; IDLE and ENDED send
                        // false.
                        Player.STATE_BUFFERING -> true

                        else -> false
                    }
                    getUri()?.let {
                        trySend(it to isPlaying)
                    }
                }

            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // After the producer scope is cancelled, isActive is false and no new coroutine is
                // launched.
                if (isActive) {
                    launch {
                        getUri()?.let {
                            trySend(it to playWhenReady)
                        }
                    }
                }
            }
        }

        withContext(dispatcher) {
            player.addListener(listener)
        }

        // The awaitClose block is not suspending, so runBlocking blocks the closing thread until
        // the listener is removed on the dispatcher.
        awaitClose {
            runBlocking(dispatcher) {
                player.removeListener(listener)
            }
        }
    }

    override fun getPlaybackPositionFlow(): Flow<Pair<String, Long>> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Each change to playing starts a new polling coroutine; it ends once the player
                // stops playing or the flow closes.
                if (isPlaying) {
                    // Polls the position every 500 ms while playback goes on
                    launch {
                        while (
                            isActive &&
                            withContext(dispatcher) {
                                player.isPlaying
                            }
                        ) {
                            getUri()?.let {
                                // About 1.2 s of play sends positions near 0, 500 and 1000 ms.
                                trySend(it to withContext(dispatcher) { player.currentPosition })
                            }
                            delay(500)
                        }
                    }
                }
            }
        }
        withContext(dispatcher) {
            player.addListener(listener)
        }

        awaitClose {
            runBlocking(dispatcher) {
                player.removeListener(listener)
            }
        }
    }

    override fun getPlaybackTotalDuration(): Flow<Pair<String, Long>> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Waits 2000 ms after READY, then sends only if the titles still match and the
                // duration is positive, so unknown durations are skipped.
                if (playbackState == Player.STATE_READY) {
                    launch {
                        delay(2000)
                        if (!correctMediaItem()) return@launch
                        val duration = withContext(dispatcher) { player.duration }
                        if (duration <= 0) return@launch
                        getUri()?.let {
                            trySend(it to duration)
                        }
                    }
                }
            }
        }
        withContext(dispatcher) {
            player.addListener(listener)
        }

        awaitClose {
            runBlocking(dispatcher) {
                player.removeListener(listener)
            }
        }
    }

    override fun getSpeedFlow(speed: Float): Flow<Float?> = callbackFlow {
        withContext(dispatcher) {
            val playingSpeed = player.playbackParameters.speed
            // The value sent is the speed read before any change; later changes come through the
            // listener below.
            if (playingSpeed != speed) {
                player.setPlaybackSpeed(speed)
            }
            trySend(playingSpeed)
        }
        val listener = object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)
                trySend(playbackParameters.speed)
            }
        }
        withContext(dispatcher) {
            player.addListener(listener)
        }

        awaitClose {
            runBlocking(dispatcher) {
                player.removeListener(listener)
            }
        }
    }

    /**
     * Holds only what runPlayer was last given and does not follow the player's real state.
     */
    private val _isPlayerRunning = MutableStateFlow(false)
    override fun isPlayerRunning(): StateFlow<Boolean> = _isPlayerRunning.asStateFlow()

    /**
     * Compares the player's combined metadata title with the current item's own title. Both sides
     * use toString on a nullable value, so a missing title becomes the text null and two missing
     * titles count as equal.
     */
    suspend fun correctMediaItem(): Boolean {
        val playerTitle = getTitle()
        val track = getMediaItemTitle()
        return playerTitle == track
    }

    private suspend fun getTitle(): String = withContext(dispatcher) { player.mediaMetadata.title.toString() }
    private suspend fun getMediaItemTitle(): String = withContext(dispatcher) { player.currentMediaItem?.mediaMetadata?.title.toString() }

    /**
     * Null when no item is current or the item has no local configuration.
     */
    suspend fun getUri(): String? = withContext(dispatcher) {
        player.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    override suspend fun loadTrack(track: AudioTrack) = withContext(dispatcher) {
        player.stop()
        val metadata = MediaMetadata.Builder()
            .setArtist(track.description)
            .setTitle(track.title)
        track.image?.let {
            metadata.setArtworkUri(Uri.parse(it))
        }

        // The stored uri is used only if the track is stored and the uri is not empty. For
        // example, stored = true with an empty uri falls back to url.
        val mediaItem = MediaItem.Builder()
            .setUri(
                if (track.stored && track.uri.isNotEmpty())
                    track.uri
                else track.url
            )
            .setMediaMetadata(
                metadata.build()
            ).build()
        // The item is queued once, so the playlist holds a single entry built from the track.
        player.setMediaItems(listOf(mediaItem))
        player.prepare()
        // seekTo and play nest their own withContext, which runs directly because the code is
        // already on the dispatcher.
        seekTo(track.currentTime)
        play()
    }

    override suspend fun pause() = withContext(dispatcher) {
        player.playWhenReady = false
    }

    override suspend fun play() = withContext(dispatcher) {
        // An idle player, for example after runPlayer(false) stopped it, must be prepared again
        // before playWhenReady can start playback.
        if (player.playbackState == Player.STATE_IDLE) {
            player.prepare()
        }
        player.playWhenReady = true
    }

    override suspend fun runPlayer(run: Boolean) {
        withContext(dispatcher) {
            // The new value does not depend on the old one, so the loop ends on the first swap
            // that no concurrent write interrupts.
            do {
                val oldValue = _isPlayerRunning.value
                val newValue = run
            } while (!_isPlayerRunning.compareAndSet(oldValue, newValue))
            // run = true only sets the flag and starts nothing; false also pauses and stops the
            // player.
            if (!run) {
                pause()
                player.stop()
            }
        }
    }

    override suspend fun seekTo(position: Long) {
        withContext(dispatcher) {
            // Seeking is skipped when the playlist is empty.
            if (player.mediaItemCount > 0) {
                player.seekTo(position)
            }
        }
    }

    override suspend fun setSpeed(speed: Float) {
        withContext(dispatcher) {
            // Zero or negative speeds, such as 0f or -1f, leave the current speed unchanged.
            if (speed > 0) {
                player.setPlaybackSpeed(speed)
            }
        }
    }
}
