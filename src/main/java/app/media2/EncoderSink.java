/*
 * Contract for a receiver of encoded media: tracks are added with a format and rotation, and
 * samples are written with their MediaCodec buffer info.
 */
package app.media2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface EncoderSink {
    public String getCodecName() ;

    public void stop() ;

    public void writeSampleData(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) ;

    public int addTrack(MediaFormat trackFormat, int rotation) ;
}
