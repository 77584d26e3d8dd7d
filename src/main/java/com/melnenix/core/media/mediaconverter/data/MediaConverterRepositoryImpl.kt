package com.melnenix.core.media.mediaconverter.data

import app.video.VideoConverter
import listener.MediaListener
import org.koin.core.annotation.Single
import repository.MediaConverter

/**
 * Passes conversion requests straight through to VideoConverter.
 */
@Single
internal class MediaConverterRepositoryImpl(
    private val videoConverter: VideoConverter,
) : MediaConverter {
    override fun convertVideo(
        input: String,
        output: String,
        mediaListener: MediaListener,
    ) {
        // Runs with the caller's listener, so progress, errors and completion all arrive through
        // mediaListener.
        videoConverter.videoTransform(input, output, mediaListener)
    }
}
