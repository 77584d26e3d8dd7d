/*
 * Makes a blurred copy of a bitmap at half its width and height, using RenderScript's intrinsic
 * blur, and destroys every RenderScript object it created before returning.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BlurHelper {

    public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap) {
        // Halves each side before blurring, which cuts the pixel work to a quarter. For example, a
        // 1080x1920 source gives a 540x960 result.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * 0.5f), Math.round(sourceBitmap.getHeight() * 0.5f), false);
        // A separate output bitmap of the same size, so the blur reads from one allocation and
        // writes to another.
        Bitmap resultBitmap = Bitmap.createBitmap(resizedBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, resizedBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, resultBitmap);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        theIntrinsic.setRadius(25);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(resultBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return resultBitmap;
    }
}
