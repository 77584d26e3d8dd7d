/*
 * Streams a file as an OkHttp request body and reports upload progress as a whole-number
 * percentage on the main thread. After each chunk is written, writeTo posts a ProgressRunnable
 * holding the running byte total, and the listener is called when the main looper runs it.
 */
package app.storage3;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;

public class FileUploadBody extends RequestBody {
    public interface ProgressListener {
        void onProgress(int progress);
    }

    private File file;
    private ProgressListener progressListener;
    private String contentType;

    public FileUploadBody(File file, String contentType, ProgressListener listener){
        this.contentType = contentType;
        this.file = file;
        this.progressListener = listener;
    }


    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    /**
     * The length reported here matches the bytes writeTo streams only while the file stays
     * unchanged between the two calls.
     */
    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink out) {
        try {
            long totalSize = file.length();
            byte[] buffer = new byte[2048];
            FileInputStream inputStream = new FileInputStream(file);
            try {
                long total = 0;
                int bytesRead;
                //progress handler
                Handler handler = new Handler(Looper.getMainLooper());
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    total += bytesRead;
                    out.write(buffer, 0, bytesRead);
                    // One runnable is posted per 2048-byte chunk, each with its own snapshot of
                    // the total, so an empty file posts none and listener calls can arrive after
                    // writeTo has returned.
                    handler.post(new ProgressRunnable(total,totalSize) );
                }
            } finally {
                inputStream.close();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked IOException leave writeTo, which declares none;
        // the method never returns, and its return type only lets the caller write throw.
        throw (T) thrown;
    }

    //progress notification runnable
    private class ProgressRunnable implements Runnable {
        private long bytesRead;
        private long totalBytes;
        public ProgressRunnable(long bytesRead,long totalBytes) {
            this.bytesRead = bytesRead;
            this.totalBytes = totalBytes;
        }
        /**
         * Example: 1024 of 4096 bytes gives (1024 * 100) / 4096 = 25; multiplying before dividing
         * keeps the integer result from truncating to 0.
         */
        @Override
        public void run() { progressListener.onProgress((int) ((bytesRead * 100) / totalBytes)); }
    }
}
