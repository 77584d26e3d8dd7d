/*
 * Bundles the audio player operations into one Koin singleton, so a caller can inject a single
 * object instead of each use case separately.
 */
package com.melnenix.core.media.audioplayer.domain

import com.melnenix.core.media.audioplayer.domain.usecases.CloseAudioPlayer
import com.melnenix.core.media.audioplayer.domain.usecases.ForwardCurrentTrack
import com.melnenix.core.media.audioplayer.domain.usecases.GetPlayerSpeedDefault
import com.melnenix.core.media.audioplayer.domain.usecases.RewindCurrentTrack
import com.melnenix.core.media.audioplayer.domain.usecases.SeekToCurrentTrack
import org.koin.core.annotation.Single
import app.callbacks5.LoginUseCase

/**
 * Being a data class, it gets equals, hashCode and copy over all six properties, and Koin supplies
 * each constructor argument from its own definitions.
 */
@Single
data class AudioPlayerUseCases(
    val getPlayerSpeed: GetPlayerSpeedDefault,
    val closeAudioPlayer: CloseAudioPlayer,
    val forwardCurrentTrack: ForwardCurrentTrack,
    val rewindCurrentTrack: RewindCurrentTrack,
    val seekToCurrentTrack: SeekToCurrentTrack,
    val setSpeedAudioPlayer: LoginUseCase
)
