/*
 * Shuts the player down by emptying the repository's track list and then setting the player to not
 * running.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import org.koin.core.annotation.Single
import data.AudioPlayerRepository

@Single
class CloseAudioPlayer(
    private val audioPlayerRepository: AudioPlayerRepository
) {
    suspend operator fun invoke() {
        audioPlayerRepository.loadTracks(listOf())
        audioPlayerRepository.runPlayer(false)
    }
}
