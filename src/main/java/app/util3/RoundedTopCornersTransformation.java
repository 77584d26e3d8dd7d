/*
 * Glide bitmap transformation that rounds only the top two corners. The constructor converts dp to
 * pixels with the display density, transform paints the source through a clamped BitmapShader into
 * a round-rect path, and updateDiskCacheKey folds the radius into the cache key so that different
 * radii are cached apart.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.security.MessageDigest;

public class RoundedTopCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private final float radius;

    public RoundedTopCornersTransformation(Context context, float dp){
        // Example: 8 dp on a screen with density 2.0 gives a 16 pixel radius.
        this.radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result keeps the source bitmap's size.
        return roundTopCorners(pool, toTransform);
    }

    private Bitmap roundTopCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // Asks the pool for an ARGB_8888 bitmap of the source's size to reuse; the null check
        // below covers a pool that returns none.
        Bitmap result = pool.get(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP tiling with the shader at the origin paints the source pixel for pixel inside the
        // path.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        Path path = new Path();
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Apply the corner radius to top-left, top-right, and no radius for bottom corners
        path.addRoundRect(rectF,
                new float[] {
                        radius, radius,  // top-left
                        radius, radius,  // top-right
                        0, 0,            // bottom-right
                        0, 0             // bottom-left
                },
                Path.Direction.CW);

        // Draw the shape on the canvas
        canvas.drawPath(path, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("TopRoundedCornersTransformation" + radius).getBytes());
    }
}
