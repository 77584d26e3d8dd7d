/*
 * Picks the transcoder for one track from the target format. With no format, or a mime type that
 * is neither video nor audio, the track gets a passthrough. Video and audio get decoding
 * transcoders once their required codecs and renderer have been checked. A missing piece surfaces
 * as a TrackTranscoderException carrying an error code and the target format, and in that case no
 * transcoder is built.
 */
package app.media.transcode;

import com.linkedin.android.litr.render.Renderer;

import android.media.MediaFormat;
import android.util.Log;

import com.linkedin.android.litr.exception.TrackTranscoderException;

import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;

public class TrackTranscoderFactory {
  private static final String TAG = "d";

  public TrackTranscoder createTranscoder(final int sourceTrackIndex,
                                          final int targetTrackIndex,
                                          final MediaSource trackSource,
                                          final com.linkedin.android.litr.codec.Decoder decoderStrategy,
                                          final Renderer renderer,
                                          final com.linkedin.android.litr.codec.Encoder encoderStrategy,
                                          final MediaTarget track,
                                          final MediaFormat targetFormat) throws TrackTranscoderException {
    // A null target format means the track is copied as is, so codecs and renderer are neither
    // needed nor checked on this path.
    if (targetFormat == null) {
      return new PassthroughTranscoder(trackSource, sourceTrackIndex, track,
              targetTrackIndex);
    } else {
      final String mimeType = targetFormat.getString(MediaFormat.KEY_MIME);
      if (mimeType == null) {
        throw new TrackTranscoderException(
                TrackTranscoderException.Error.SOURCE_TRACK_MIME_TYPE_NOT_FOUND,
                targetFormat, null, null);
      }
      // Mime types are matched by prefix, e.g. "video/avc" counts as video and "audio/mp4a-latm"
      // as audio. The decoder is checked before the encoder, so with both missing the error is
      // DECODER_NOT_PROVIDED.
      if (mimeType.startsWith("video") || mimeType.startsWith("audio")) {
        if (decoderStrategy == null) {
          throw new TrackTranscoderException(
                  TrackTranscoderException.Error.DECODER_NOT_PROVIDED, targetFormat, null, null);
        } else if (encoderStrategy == null) {
          throw new TrackTranscoderException(
                  TrackTranscoderException.Error.ENCODER_NOT_PROVIDED, targetFormat, null, null);
        }
      }
      if (mimeType.startsWith("video")) {
        // Only video requires a renderer. Audio falls back to an com.linkedin.android.litr.render.AudioRenderer built from encoderStrategy
        // when renderer is null.
        if (renderer == null) {
          throw new TrackTranscoderException(
                  TrackTranscoderException.Error.RENDERER_NOT_PROVIDED, targetFormat, null, null);
        } else {
          return new VideoTrackTranscoder(trackSource, sourceTrackIndex, track,
                  targetTrackIndex,
                  targetFormat,
                  renderer,
                  decoderStrategy,
                  encoderStrategy);
        }
      } else if (mimeType.startsWith("audio")) {
        // Audio with no renderer gets a new AudioRenderer built from the same encoderStrategy that
        // is passed as the encoder.
        return new AudioTrackTranscoder(trackSource, sourceTrackIndex, track,
                targetTrackIndex,
                targetFormat,
                (renderer == null) ? new com.linkedin.android.litr.render.AudioRenderer(
                        encoderStrategy) : renderer,
                decoderStrategy,
                encoderStrategy);
      } else {
        // will simply pass through any other non audio/video track
        Log.i(TAG,
                "Unsupported track mime type: " + mimeType +
                        ", will use passthrough transcoder");
        // A format such as "text/vtt" ends up here; decoder, encoder and renderer are ignored even
        // when they are supplied.
        return new PassthroughTranscoder(trackSource, sourceTrackIndex, track,
                targetTrackIndex);
      }
    }
  }
}
