/*
 * Starts playback of a track list: it loads the tracks, sets up the track at initTrackUrl, then
 * plays.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import org.koin.core.annotation.Single
import audio.model.AudioTrack
import app.callbacks5.InitializeAudioPlayerUseCase
import data.AudioPlayerRepository

@Single
class InitializeAudioPlayerDefault(private val repository: AudioPlayerRepository) : InitializeAudioPlayerUseCase {
    override suspend operator fun invoke(tracks: List<AudioTrack>, initTrackUrl: String) {
        // Each repository call is suspended on in turn, so runPlayer(true) runs only after play()
        // returns.
        repository.loadTracks(tracks = tracks)
        repository.initTrack(url = initTrackUrl)
        repository.play()
        repository.runPlayer(run = true)
    }
}
