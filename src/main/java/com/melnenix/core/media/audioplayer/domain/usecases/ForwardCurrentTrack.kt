/*
 * Jumps the current track ahead by a fixed 15 seconds through the repository, and stops short of
 * the end.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import data.AudioPlayerRepository

@Single
class ForwardCurrentTrack(private val repository: AudioPlayerRepository) {
    suspend operator fun invoke() {
        // Takes one snapshot of the current track and does not seek when it is null.
        val position = repository.currentTrack.first() ?: return
        val forwardPosition = position.currentTime + MILLISECONDS
        // A jump past the end lands 2000 ms before totalTime: currentTime 50000 and totalTime
        // 60000 give 58000 instead of 65000.
        val newPosition =
            if (forwardPosition > position.totalTime) position.totalTime - SECURITY_MARGIN else forwardPosition
        repository.seekTo(newPosition)
    }

    companion object {
        private const val MILLISECONDS = 15000
        private const val SECURITY_MARGIN = 2000
    }
}
