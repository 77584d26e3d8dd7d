@file:JvmName("AudioStateCopy")

package app.audio.list

import app.audio.AudioItem
import audio.AudioSpeed

/** Kotlin's copy with named arguments for the player state: each argument left out keeps its value. */
fun AudioState.copy(
    audioItems: List<AudioItem> = this.audioItems,
    tracks: List<AudioItem> = this.tracks,
    isPlayerRunning: Boolean = this.isPlayerRunning,
    isPlayerExpanded: Boolean = this.isPlayerExpanded,
    currentTrack: AudioItem? = this.currentTrack,
    isCurrentList: Boolean = this.isCurrentList,
    isReversed: Boolean = this.isReversed,
    isAutoplaying: Boolean = this.isAutoplaying,
    isLooping: Boolean = this.isLooping,
    isExistCurrentTrackFile: Boolean = this.isExistCurrentTrackFile,
    speed: AudioSpeed = this.speed,
): AudioState = copy(
    audioItems, tracks, isPlayerRunning, isPlayerExpanded, currentTrack, isCurrentList, isReversed,
    isAutoplaying, isLooping, isExistCurrentTrackFile, speed
)
