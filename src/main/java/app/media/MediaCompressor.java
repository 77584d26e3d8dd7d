package app.media;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.storage3.FileUploadBody;
import app.util3.AppLogger;

import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.TransformationOptions;
import com.linkedin.android.litr.analytics.TrackTransformationInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Re-encodes a video before upload with LiTr: H.264 at 30 fps and 2 Mbps, its longer side at
 * most 1280 px (the aspect kept), the audio as it is. compress blocks until the new file is
 * written, so it runs off the main thread (an upload task's background work); progress goes to
 * the listener as a percentage.
 */
public final class MediaCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int BIT_RATE = 2_000_000;
    private static final int FRAME_RATE = 30;
    private static final int KEY_FRAME_INTERVAL = 5;

    private static MediaCompressor instance;

    private MediaCompressor() {
    }

    public static synchronized MediaCompressor getInstance() {
        if (instance == null) {
            instance = new MediaCompressor();
        }
        return instance;
    }

    /**
     * Returns the compressed file's path, or "" when the video can't be read or re-encoded.
     */
    public String compress(String path, Activity activity, FileUploadBody.ProgressListener listener) {
        MediaFormat videoFormat = targetFormat(path);
        if (videoFormat == null) {
            return "";
        }
        File output = new File(activity.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".mp4");
        CountDownLatch done = new CountDownLatch(1);
        boolean[] ok = {false};
        MediaTransformer transformer = new MediaTransformer(activity.getApplicationContext());
        String requestId = output.getName();
        transformer.transform(requestId, Uri.fromFile(new File(path)), output.getPath(), videoFormat, null,
                new TransformationListener() {
                    @Override
                    public void onStarted(String id) {
                    }

                    @Override
                    public void onProgress(String id, float progress) {
                        if (listener != null) {
                            listener.onProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onCompleted(String id, List<TrackTransformationInfo> info) {
                        ok[0] = true;
                        done.countDown();
                    }

                    @Override
                    public void onCancelled(String id, List<TrackTransformationInfo> info) {
                        done.countDown();
                    }

                    @Override
                    public void onError(String id, Throwable cause, List<TrackTransformationInfo> info) {
                        AppLogger.logException("MediaCompressor", "compress " + path, cause);
                        done.countDown();
                    }
                }, new TransformationOptions.Builder().build());
        try {
            done.await();
        } catch (InterruptedException e) {
            transformer.cancel(requestId);
            Thread.currentThread().interrupt();
        } finally {
            transformer.release();
        }
        return ok[0] && output.exists() ? output.getPath() : "";
    }

    private static MediaFormat targetFormat(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
            // Encoders want even sizes.
            int targetWidth = Math.round(width * scale) / 2 * 2;
            int targetHeight = Math.round(height * scale) / 2 * 2;
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, targetWidth, targetHeight);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, KEY_FRAME_INTERVAL);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            return format;
        } catch (RuntimeException e) {
            AppLogger.logException("MediaCompressor", "read " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release only frees native resources
            }
        }
    }
}
