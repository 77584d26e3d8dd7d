/*
 * Keeps the bitmap and a crop frame in that bitmap's pixels. onDraw and onTouchEvent rebuild the
 * fit-to-view matrix each time, so touch deltas are divided by its scale before they move the
 * frame. Loads, crops and saves share one worker thread, so they run in the order they are called,
 * and their results are posted to the main looper.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback4.BitmapCallback;
import app.callback4.SuccessCallback;
import app.callback4.UriCallback;
import app.imagecrop.CropLoadBuilder;
import app.imagecrop.CropSaveBuilder;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served by the
 * registries here). An ImageView that holds a bitmap, shows it fitted with a crop frame that the
 * user moves (drag inside) or resizes (drag a corner), rotates it, and crops it to the frame.
 * Loading from and saving to a content Uri run on a worker thread; callbacks come on the main
 * thread. The load and save requests and the callbacks are the tree's own copies
 * (app.imagecrop, app.callback4).
 */
public class CropImageView extends ImageView {

    /**
     * Only FREE exists in this stub. SimpleCropView also offers fixed-ratio, square, circle and
     * fit-image modes.
     */
    public enum CropMode { FREE }

    /**
     * Only the negative, counter-clockwise turns exist in this stub. SimpleCropView also has
     * ROTATE_90D, ROTATE_180D and ROTATE_270D.
     */
    public enum RotateDegrees {
        ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final float HANDLE_DP = 24f;
    private static final float MIN_FRAME_DP = 40f;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    /** The crop frame in the bitmap's own pixels. */
    private RectF frame;
    private RectF initialFrame;
    private float initialFrameScale = 1f;
    private CropMode cropMode = CropMode.FREE;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 100;
    private int touchCorner = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropMode(CropMode mode) {
        // The mode is stored, but nothing here reads it, so moveFrame always resizes the frame
        // freely. SimpleCropView's ratio modes keep the frame's aspect while it is resized.
        cropMode = mode;
        invalidate();
    }

    /** A new bitmap of the same size (a filtered preview) keeps the frame; any other resets it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        boolean sameSize = bitmap != null && bm != null
                && bitmap.getWidth() == bm.getWidth() && bitmap.getHeight() == bm.getHeight();
        bitmap = bm;
        if (!sameSize) resetFrame();
        invalidate();
    }

    /** Fraction (0..1] of the image the first frame covers; 0 or less means the whole image. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale <= 0f ? 1f : Math.min(1f, scale);
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        resetFrame();
        invalidate();
    }

    public CropLoadBuilder load(Uri sourceUri) {
        return new CropLoadBuilder(this, sourceUri);
    }

    public CropSaveBuilder save(Bitmap bitmap) {
        return new CropSaveBuilder(this, bitmap);
    }

    /**
     * Decodes the image at sourceUri and shows it. With useThumbnail a copy scaled down to the
     * view is shown first, then the full image. initialFrameRect, in image pixels, is the first
     * frame; when null the frame covers the initial frame scale of the image, centred.
     */
    public void loadAsync(final Uri sourceUri, final boolean useThumbnail, final RectF initialFrameRect,
                          final SuccessCallback callback) {
        initialFrame = initialFrameRect;
        final int viewSize = Math.max(getWidth(), getHeight());
        worker.execute(() -> {
            try {
                if (useThumbnail && viewSize > 0) {
                    Bitmap thumb = decode(sourceUri, viewSize);
                    mainHandler.post(() -> setImageBitmap(thumb));
                }
                Bitmap full = decode(sourceUri, 0);
                mainHandler.post(() -> {
                    bitmap = null;
                    setImageBitmap(full);
                    if (callback != null) callback.onSuccess();
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        });
    }

    /** Cuts the frame out of the bitmap held now. */
    public void cropAsync(final BitmapCallback callback) {
        final Bitmap source = bitmap;
        final RectF area = frame == null ? null : new RectF(frame);
        worker.execute(() -> {
            try {
                if (source == null || area == null) throw new IllegalStateException("No image to crop");
                int left = Math.max(0, Math.round(area.left));
                int top = Math.max(0, Math.round(area.top));
                int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(area.width())));
                int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(area.height())));
                Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                mainHandler.post(() -> callback.onBitmapLoaded(cropped));
            } catch (RuntimeException e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /** Writes the bitmap to saveUri in the compress format and quality set. */
    public void saveAsync(final Uri saveUri, final Bitmap image, final UriCallback callback) {
        final Bitmap.CompressFormat format = compressFormat;
        final int quality = compressQuality;
        worker.execute(() -> {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !image.compress(format, quality, out)) {
                    throw new IOException("Could not write " + saveUri);
                }
                mainHandler.post(() -> {
                    if (callback != null) callback.onUriLoaded(saveUri);
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        });
    }

    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IOException("Not an image: " + uri);
            return decoded;
        }
    }

    private void resetFrame() {
        if (bitmap == null) {
            frame = null;
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        RectF bounds = new RectF(0, 0, w, h);
        if (initialFrame != null && bounds.contains(initialFrame)) {
            frame = new RectF(initialFrame);
        } else {
            float fw = w * initialFrameScale, fh = h * initialFrameScale;
            frame = new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
    }

    /** Maps the bitmap onto the view, fitted and centred. */
    private float updateMatrix() {
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (vw - bitmap.getWidth() * scale) / 2,
                getPaddingTop() + (vh - bitmap.getHeight() * scale) / 2);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        if (frame == null) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF onScreen = new RectF(frame);
        matrix.mapRect(image);
        matrix.mapRect(onScreen);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(onScreen, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.WHITE);
        canvas.drawRect(onScreen, paint);
        paint.setStyle(Paint.Style.FILL);
        float r = dp(6);
        canvas.drawCircle(onScreen.left, onScreen.top, r, paint);
        canvas.drawCircle(onScreen.right, onScreen.top, r, paint);
        canvas.drawCircle(onScreen.left, onScreen.bottom, r, paint);
        canvas.drawCircle(onScreen.right, onScreen.bottom, r, paint);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame == null || !isEnabled()) return super.onTouchEvent(event);
        float scale = updateMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF onScreen = new RectF(frame);
                matrix.mapRect(onScreen);
                float[][] corners = {{onScreen.left, onScreen.top}, {onScreen.right, onScreen.top},
                        {onScreen.left, onScreen.bottom}, {onScreen.right, onScreen.bottom}};
                touchCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[i][0], event.getY() - corners[i][1]) <= dp(HANDLE_DP)) {
                        touchCorner = i;
                        break;
                    }
                }
                if (touchCorner < 0 && !onScreen.contains(event.getX(), event.getY())) return false;
                if (touchCorner < 0) touchCorner = 4; // move the whole frame
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchCorner < 0) return false;
                moveFrame((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchCorner = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** dx, dy in image pixels; the frame stays inside the image and no smaller than the minimum. */
    private void moveFrame(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float min = Math.min(Math.min(w, h), dp(MIN_FRAME_DP) / updateMatrix());
        if (touchCorner == 4) {
            dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (touchCorner == 0 || touchCorner == 2) {
            frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
        } else {
            frame.right = Math.min(w, Math.max(frame.left + min, frame.right + dx));
        }
        if (touchCorner == 0 || touchCorner == 1) {
            frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
        } else {
            frame.bottom = Math.min(h, Math.max(frame.top + min, frame.bottom + dy));
        }
    }
}
