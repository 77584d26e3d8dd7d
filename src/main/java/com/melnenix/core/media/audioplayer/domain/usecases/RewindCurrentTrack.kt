/*
 * Moves the current track back by a fixed 15 seconds through the repository, and never seeks
 * before the start.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import data.AudioPlayerRepository

@Single
class RewindCurrentTrack(private val repository: AudioPlayerRepository) {
    suspend operator fun invoke() {
        // If the current track is null, it returns without seeking.
        val position = repository.currentTrack.first() ?: return
        val rewindPosition = position.currentTime - MILLISECONDS
        // For example, currentTime 9000 gives -6000, which becomes 0, and 40000 gives 25000.
        val newPosition =
            if (rewindPosition < 0) 0L else rewindPosition
        repository.seekTo(newPosition)
    }

    companion object {
        private const val MILLISECONDS = 15000
    }
}
