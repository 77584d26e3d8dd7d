/*
 * Contract for reading media samples track by track, shaped after MediaExtractor's methods. It
 * adds the rotation, size and SampleRange that a source reports alongside its tracks.
 */
package app.media2;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface TrackSource {

    public void advance() ;

    public void release() ;

    public int getSampleTrackIndex() ;

    public long getSampleTime() ;

    public int getRotation() ;

    public int getTrackCount() ;

    public int readSampleData(ByteBuffer buffer, int offset) ;

    public long getSize() ;

    public MediaFormat getTrackFormat(int index) ;

    public void selectTrack(int trackIndex) ;

    public SampleRange getRange() ;

    public int getSampleFlags() ;

    public void seekTo(long timeUs, int mode) ;
}
