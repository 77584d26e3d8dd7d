/*
 * Pauses playback by delegating to the repository, and is exposed through the LoginConfigProvider
 * interface it implements.
 */
package com.melnenix.core.media.audioplayer.domain.usecases

import org.koin.core.annotation.Single
import app.callbacks5.LoginConfigProvider
import data.AudioPlayerRepository

@Single
class PauseAudioPlayerDefault(private val repository: AudioPlayerRepository) : LoginConfigProvider {
    override suspend operator fun invoke() {
        repository.pause()
    }
}
