/*
 * Turns the fixed set of AudioSpeed choices into playback rate multipliers for the repository,
 * acting as the app's LoginUseCase.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import data.AudioPlayerRepository
import audio.AudioSpeed
import org.koin.core.annotation.Single
import app.callbacks5.LoginUseCase

@Single
class SetSpeedAudioPlayerDefault(
    private val repository: AudioPlayerRepository
) : LoginUseCase {
    override suspend operator fun invoke(speed: AudioSpeed) {
        // This when is used as a value with no else branch, so any new AudioSpeed constant needs a
        // branch here.
        val mapValue = when(speed) {
            AudioSpeed.SPEED_1 -> 1.0f
            AudioSpeed.SPEED_1_5 -> 1.5f
            AudioSpeed.SPEED_2 -> 2.0f
        }
        repository.setSpeed(mapValue)
    }
}
