/*
 * Creates a MediaMuxer that writes to an already open file descriptor in the requested container
 * format.
 */
package app.media2;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MuxerFactory {

    public static MediaMuxer createMuxer(FileDescriptor fd, int outputFormat) throws IOException {
        return new MediaMuxer(fd, outputFormat) ;
    }
}
