@file:JvmName("AudioPlayerStateCopy")

package app.audio.player

import app.audio.model.AudioTrackUi
import app.player.model.Position
import audio.AudioSpeed

/** Kotlin's copy with named arguments for the player panel's state: each argument left out keeps its value. */
fun AudioPlayerState.copy(
    audioTrack: AudioTrackUi? = this.audioTrack,
    isPlayerRunning: Boolean = this.isPlayerRunning,
    isPodcastScreen: Boolean = this.isPodcastScreen,
    isPlaying: Boolean = this.isPlaying,
    isLooping: Boolean = this.isLooping,
    trackPosition: Position = this.trackPosition,
    speed: AudioSpeed = this.speed,
    expand: Boolean = this.expand,
): AudioPlayerState = copy(audioTrack, isPlayerRunning, isPodcastScreen, isPlaying, isLooping, trackPosition, speed, expand)
