/*
 * Applies a brightness and contrast colour matrix to a bitmap on a background thread and shows the
 * result in an ImageView. setAdjustment puts the matrix into the shared Paint and raises running.
 * The run loop then draws sourceBitmap through that Paint into resultBitmap and posts applyResult
 * to the Handler. applyResult copies the result into displayBitmap and sets it on the view. The
 * Handler is created in the constructor, so applyResult runs on the Looper of the thread that
 * built this object.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.ImageView;

public class ImageFilterThread extends Thread {

    private volatile boolean running = false;
    private volatile boolean pending = false;
    private final Bitmap sourceBitmap;
    private final Bitmap resultBitmap;
    private final Bitmap displayBitmap;
    private final ImageView imageView;
    private final Canvas canvas;
    private final Paint paint;
    private ColorMatrix colorMatrix;
    private ColorMatrixColorFilter colorFilter;
    private Handler handler;

    public ImageFilterThread(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        sourceBitmap = bitmap;
        // Both buffers match the source's size and config, and the view only ever holds
        // displayBitmap, so the view never shows the bitmap the worker draws into.
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), bitmap.getConfig());
        displayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), bitmap.getConfig());
        canvas = new Canvas(resultBitmap);
        paint = new Paint();
        handler = new Handler();
    }

    private void applyResult() {
        new Canvas(displayBitmap).drawBitmap(resultBitmap, 0.0F, 0.0F, null);
        imageView.setImageBitmap(displayBitmap);
        // pending is cleared only after the copy, so the worker cannot start the next draw into
        // resultBitmap while it is still being copied.
        this.pending = false;
    }

    public void setAdjustment(int brightness, float contrast) {
        float offset = (float) brightness;
        // This is a row-major 4x5 matrix: R, G and B each become channel * contrast + brightness,
        // and alpha is unchanged. For example, brightness 20 and contrast 1.5 turn a red value of
        // 100 into 100 * 1.5 + 20 = 170.
        float[] array = new float[]{contrast, 0.0F, 0.0F, 0.0F, offset, 0.0F, contrast, 0.0F, 0.0F, offset, 0.0F, 0.0F, contrast, 0.0F, offset, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        this.colorMatrix = new ColorMatrix(array);
        this.colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
        this.paint.setColorFilter(this.colorFilter);
        // Setting running requests one more redraw; the worker clears it.
        this.running = true;
    }

    public Paint getPaint() {
        return this.paint;
    }

    @Override
    public void run() {
        // The loop runs until the owning screen interrupts it, and it spins while idle.
        while (!isInterrupted()) {
            if (this.running && !this.pending) {
                // running is cleared before the draw, so a setAdjustment call that arrives during
                // the draw sets it again and causes one more pass.
                this.running = false;
                this.pending = true;
                this.canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, this.paint);
                // pending stays true until the posted applyResult has copied the result, so only
                // one redraw is queued at a time.
                handler.post(() -> applyResult());
            }
        }
    }
}
