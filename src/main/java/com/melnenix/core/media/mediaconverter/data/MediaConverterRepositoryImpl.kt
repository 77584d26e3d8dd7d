/*
 * Declares a Koin singleton that implements app.video.VideoConverter by passing each convertVideo
 * call unchanged to the internal VideoConverter's videoTransform, along with the Logger2 listener.
 */
package com.melnenix.core.media.mediaconverter.data

import app.logging2.Logger2
import com.melnenix.core.media.mediaconverter.data.videoconverter.VideoConverter
import org.koin.core.annotation.Single

@Single
internal class MediaConverterRepositoryImpl(
    private val videoConverter: VideoConverter,
) : app.video.VideoConverter {
    override fun convertVideo(
        input: String,
        output: String,
        mediaListener: Logger2,
    ) {
        videoConverter.videoTransform(input, output, mediaListener)
    }
}
