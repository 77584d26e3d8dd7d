/*
 * Turns the repository's raw playback speed stream into the three AudioSpeed steps, so each
 * emitted float becomes SPEED_1, SPEED_1_5 or SPEED_2.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import audio.AudioSpeed
import app.callbacks5.GetPlayerSpeedUseCase
import data.AudioPlayerRepository

@Single
class GetPlayerSpeedDefault(private val repository: AudioPlayerRepository) : GetPlayerSpeedUseCase {
    override fun invoke(): Flow<AudioSpeed> {
        return repository.currentSpeed.map {
            // Bucket examples: 1.25 gives SPEED_1_5, 2.0 or above gives SPEED_2, and 1.0 or
            // anything lower gives SPEED_1.
            when {
                it > 1.0f && it < 2.0f -> AudioSpeed.SPEED_1_5
                it >= 2.0f -> AudioSpeed.SPEED_2
                else -> AudioSpeed.SPEED_1
            }
        }
    }
}
