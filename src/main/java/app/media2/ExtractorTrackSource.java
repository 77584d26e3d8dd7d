/*
 * Adapts an Android MediaExtractor to TrackSource by opening a Uri and passing sample reads, seeks
 * and track selection straight through to it. Rotation and size are read once in the constructor
 * and then served from fields. The SampleRange is stored as given so callers can apply it. release
 * frees only the extractor, because the metadata retriever is already released inside the
 * constructor.
 */
package app.media2;

import app.media.MediaMetadataHelper;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.linkedin.android.litr.exception.MediaSourceException;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ExtractorTrackSource implements TrackSource {

    private final MediaExtractor extractor;
    /**
     * Degrees taken from the video rotation metadata; stays at the default 0 when that key is
     * absent.
     */
    private int rotation;
    private long size;
    private final SampleRange range;

    /**
     * Opens the Uri twice: once as an extractor that is kept for sample access, and once as a
     * metadata retriever that is used only for rotation.
     */
    public ExtractorTrackSource(
            Context context,
            Uri uri,
            SampleRange range
    ) throws MediaSourceException {
        this.range = range;
        extractor = new MediaExtractor();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            extractor.setDataSource(context, uri, null);
            retriever.setDataSource(context, uri);
        } catch (IOException e) {
            retriever.release();
            extractor.release();
            throw new MediaSourceException(MediaSourceException.Error.DATA_SOURCE, uri, e);
        }
        String rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // A null result means the metadata has no rotation entry, so rotation keeps its 0 default.
        if (rotationString != null) {
            this.rotation = Integer.parseInt(rotationString);
        }
        this.size =
                MediaMetadataHelper.getSize(context, uri);
        retriever.release();
    }

    @Override
    public void advance() {
        extractor.advance();
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    @Override
    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    @Override
    public void selectTrack(int trackIndex) {
        extractor.selectTrack(trackIndex);
    }

    @Override
    public SampleRange getRange() {
        return range;
    }

    @Override
    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    @Override
    public void seekTo(long timeUs, int mode) {
        extractor.seekTo(timeUs, mode);
    }
}
