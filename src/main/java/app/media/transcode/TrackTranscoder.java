/*
 * Shared base for per-track transcoders. The constructor captures a source track, its target slot,
 * the codec and renderer objects, and the track's duration clipped to the source's range.
 * Subclasses build on that state when they implement prepare, release and getStatus. They can call
 * copyMissingFormatFields to carry duration and language into a target format, and advanceToSample
 * to move past this track's samples. The getters expose codec names, progress and the output
 * format.
 */
package app.media.transcode;

import com.linkedin.android.litr.render.Renderer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.linkedin.android.litr.exception.TrackTranscoderException;

import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;

public abstract class TrackTranscoder {
  protected final MediaSource extractor;
  protected int trackIndex;
  protected int targetIndex;
  protected final MediaTarget track;
  protected final Renderer renderer;
  protected final com.linkedin.android.litr.codec.Decoder decoder;
  protected final com.linkedin.android.litr.codec.Encoder encoder;
  protected final com.linkedin.android.litr.io.MediaRange range;
  protected MediaFormat outputFormat;
  protected boolean finished;
  /**
   * Stays -1 when the source track format has no duration key; otherwise the constructor turns it
   * into the length of the kept range.
   */
  protected long durationUs = -1;
  protected float progress;

  TrackTranscoder(final MediaSource extractor,
      final int trackIndex,
      final MediaTarget track,
      final int targetIndex,
      final MediaFormat outputFormat,
      final Renderer renderer,
      final com.linkedin.android.litr.codec.Decoder decoder,
      final com.linkedin.android.litr.codec.Encoder encoder) {
    this.extractor = extractor;
    this.trackIndex = trackIndex;
    this.targetIndex = targetIndex;
    this.track = track;
    this.outputFormat = outputFormat;
    this.renderer = renderer;
    this.decoder = decoder;
    this.encoder = encoder;
    range = extractor.j();
    final MediaFormat trackFormat = extractor.h(trackIndex);
    if (trackFormat.containsKey(MediaFormat.KEY_DURATION)) {
      durationUs = trackFormat.getLong(MediaFormat.KEY_DURATION);
      // The output format receives the full track duration, set before the range trimming below.
      if (outputFormat != null) {
        outputFormat.setLong(MediaFormat.KEY_DURATION, durationUs);
      }
    }
    if (range.getEnd() < range.getStart()) {
      throw new IllegalArgumentException("Range end should be greater than range start");
    }
    // Clipped length: a 10,000,000 us track with range start 2,000,000 and end 5,000,000 gives
    // min(10,000,000, 5,000,000) - 2,000,000 = 3,000,000 us.
    durationUs = Math.min(durationUs, range.getEnd())
        - range.getStart();
  }

  public abstract void prepare();

  public abstract void release();

  public abstract int getStatus();

  /**
   * Fills only the keys the target lacks and the source has, so values already in the target are
   * never overwritten; the target object itself is modified and returned.
   */
  protected MediaFormat copyMissingFormatFields(final MediaFormat sourceMediaFormat,
                                                final MediaFormat targetMediaFormat) {
    if ((!targetMediaFormat.containsKey(MediaFormat.KEY_DURATION)) && sourceMediaFormat.containsKey(
            MediaFormat.KEY_DURATION)) {
      targetMediaFormat.setLong(MediaFormat.KEY_DURATION,
              sourceMediaFormat.getLong(MediaFormat.KEY_DURATION));
    }

    if (!targetMediaFormat.containsKey(MediaFormat.KEY_LANGUAGE) && sourceMediaFormat.containsKey(
            MediaFormat.KEY_LANGUAGE)) {
      targetMediaFormat.setString(MediaFormat.KEY_LANGUAGE,
              sourceMediaFormat.getString(MediaFormat.KEY_LANGUAGE));
    }

    return targetMediaFormat;
  }

  // Skips this track's samples; 4 once the end of stream is reached, 5 otherwise.
  protected int advanceToSample() {
    while (extractor.c() == trackIndex) {
      extractor.a();

      // The flag value is masked with MediaCodec.BUFFER_FLAG_END_OF_STREAM, so other flag bits do
      // not trigger the early return.
      if ((extractor.k() & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        return 4;
      }
    }
    return 5;
  }

  public String getDecoderName() throws TrackTranscoderException {
    return decoder.getName();
  }

  public String getEncoderName() throws TrackTranscoderException {
    return encoder.getName();
  }

  public float getProgress() {
    return progress;
  }

  public MediaFormat getOutputFormat() {
    return outputFormat;
  }
}
