/*
 * Maps a position given on a fixed scale to a time in the current track and asks the repository to
 * seek there.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import data.AudioPlayerRepository
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.annotation.Single

@Single
class SeekToCurrentTrack(
    private val repository: AudioPlayerRepository
) {
    // position is a fraction of the track duration on a 0..100000 scale
    suspend operator fun invoke(position: Int) {
        // Out-of-range input is clamped rather than rejected, so a negative value seeks to the
        // start and anything above the scale seeks to the end.
        val realPosition = position.coerceIn(0, 100_000)
        // Takes only the first emitted track, and the seek is skipped when there is none.
        val currentTrack = repository.currentTrack
            .firstOrNull() ?: return

        // Example: with totalTime 240000 and position 25000, the target is 240000 * 25000 / 100000
        // = 60000.
        val targetTime = (currentTrack.totalTime * realPosition) / 100_000

        repository.seekTo(targetTime)
    }
}
