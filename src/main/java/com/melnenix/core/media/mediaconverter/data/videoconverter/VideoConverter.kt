package com.melnenix.core.media.mediaconverter.data.videoconverter

import app.logging2.Logger2

/** Re-encodes a video file (VideoConverterImpl, on LiTr), reporting through [mediaListener]. */
interface VideoConverter {
    fun videoTransform(input: String, output: String, mediaListener: Logger2)
}
