/*
 * Transcodes a local video file into H.264 video and AAC audio with the injected MediaTransformer.
 * Progress and outcome are forwarded to a Logger2. videoTransform first reads width, height and
 * rotation synchronously with MediaMetadataRetriever. It then picks a 1280x720 or 720x1280 target
 * from the orientation, builds the video and audio formats, and starts the transform with a
 * listener mapped onto the Logger2. Every request uses the same fixed id "videoTransform", so
 * callbacks from separate conversions carry identical ids. When the metadata cannot be read, it
 * falls back to zeros.
 */
package com.melnenix.core.media.mediaconverter.data.videoconverter

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.logging2.Logger2
import app.logging3.AppLogger
import org.koin.core.annotation.Single
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import java.io.File

@Single
internal class VideoConverterImpl(
    private val transformer: MediaTransformer,
) : VideoConverter {
    companion object {
        private const val REQUEST_ID = "videoTransform"
    }

    override fun videoTransform(
        input: String,
        output: String,
        mediaListener: Logger2,
    ) {
        // The input path is wrapped as a file Uri, while the output is passed as a plain path
        // string.
        transformer.transform(
            REQUEST_ID,
            Uri.fromFile(File(input)),
            output,
            getVideoFormat(getMetadata(input)),
            getAudioFormat(),
            getListener(mediaListener),
            null,
        )
    }

    private fun getMetadata(input: String): VideoMetaData {
        val metadataRetriever = MediaMetadataRetriever()
        // The outer try/finally only guarantees the release; the inner try handles a bad data
        // source.
        try {
            try {
                metadataRetriever.setDataSource(input)
            } catch (e: IllegalArgumentException) {
                AppLogger.INSTANCE.error2(VideoConverterImpl::class.simpleName, "", e)
                return VideoMetaData(0, 0, 0)
            }
            val rotation = metadataRetriever.getMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            val width = metadataRetriever.getMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = metadataRetriever.getMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            return VideoMetaData(width, height, rotation)
        } finally {
            // release runs on every path, including the early return and exceptions.
            metadataRetriever.release()
        }
    }

    /**
     * A missing key maps to 0, but a value that is not an integer would make toInt throw
     * NumberFormatException out of getMetadata.
     */
    private fun MediaMetadataRetriever.getMetadata(key: Int): Int = extractMetadata(key)?.toInt() ?: 0

    private fun getVideoFormat(metaData: VideoMetaData) =
        MediaFormat().apply {
            // Orientation comes from the stored width and height alone. 1920x1080 gives 1280x720,
            // 1080x1920 gives 720x1280, and a square 1080x1080 counts as horizontal (width >=
            // height) and gives 1280x720. Rotation is not used here but is copied into
            // KEY_ROTATION.
            val (newWidth, newHeight) =
                if (metaData.isHorizontal) {
                    Pair(1280, 720)
                } else {
                    Pair(720, 1280)
                }
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
            setInteger(MediaFormat.KEY_WIDTH, newWidth)
            setInteger(MediaFormat.KEY_HEIGHT, newHeight)
            setInteger(MediaFormat.KEY_ROTATION, metaData.rotation)
            // This targets 2.5 Mbit/s at 30 fps, with a key frame every 1 second.
            setInteger(MediaFormat.KEY_BIT_RATE, 2500000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }

    private fun getAudioFormat() =
        MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            // The audio output is mono AAC at 128 kbit/s and 44.1 kHz, whatever the source channel
            // count is.
            setInteger(MediaFormat.KEY_BIT_RATE, 128000)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100)
        }

    /**
     * Maps each transformer callback to one Logger2 method; fallbackStrategy is dropped.
     */
    private fun getListener(mediaListener: Logger2): TransformationListener =
        object : TransformationListener {
            override fun onStarted(id: String) {
                mediaListener.logDebug(id)
            }

            override fun onProgress(
                id: String,
                progress: Float,
            ) {
                // The progress value reaches logValue unchanged, with no scaling or rounding.
                mediaListener.logValue(id, progress)
            }

            override fun onError(
                id: String,
                cause: Throwable?,
                fallbackStrategy: List<TrackTransformationInfo>?,
            ) {
                mediaListener.logError(id, cause)
            }

            override fun onCancelled(
                id: String,
                fallbackStrategy: List<TrackTransformationInfo>?,
            ) {
                mediaListener.logWarning(id)
            }

            override fun onCompleted(
                id: String,
                fallbackStrategy: List<TrackTransformationInfo>?,
            ) {
                mediaListener.logInfo(id)
            }
        }

    /**
     * isHorizontal is a default parameter, computed once from width and height at construction
     * unless a caller passes it explicitly.
     */
    data class VideoMetaData(
        val width: Int,
        val height: Int,
        val rotation: Int,
        val isHorizontal: Boolean = width >= height,
    )
}
