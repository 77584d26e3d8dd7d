package app.matrix;

import android.opengl.Matrix;

import app.transform.ViewTransform;

public abstract class MatrixKt {
    /**
     * fArr must be a 16-float column-major matrix. When fArr[0] is 0, the x scale is taken from
     * fArr[4] instead of fArr[0].
     */
    public static float[] buildTransformMatrix(float[] fArr, ViewTransform viewTransform) {
        float f10;
        float f11;
        int i10 = fArr[0] == 0.0f ? 1 : 0;
        // Dividing by the base x scale undoes it for one axis. If the chosen entry is also 0, abs
        // becomes Infinity.
        float abs = 1.0f / (i10 != 0 ? Math.abs(fArr[4]) : Math.abs(fArr[0]));
        if (i10 != 0) {
            f10 = viewTransform.scale.y * abs;
        } else {
            f10 = viewTransform.scale.y;
        }
        if (i10 != 0) {
            f11 = viewTransform.scale.x;
        } else {
            f11 = viewTransform.scale.x * abs;
        }
        // Maps a 0..1 position to clip space with y flipped: position (0.75, 0.25) gives (0.5,
        // 0.5).
        float f12 = (viewTransform.position.x * 2.0f) - 1.0f;
        float f13 = 1.0f - (viewTransform.position.y * 2.0f);
        if (i10 != 0) {
            f13 *= abs;
        } else {
            f12 *= abs;
        }
        float[] fArr2 = new float[16];
        Matrix.setIdentityM(fArr2, 0);
        // Translation is applied first, then rotation about z in degrees, then scale, so scaling
        // and rotation happen around the view's own origin.
        Matrix.translateM(fArr2, 0, f12, f13, 0.0f);
        Matrix.rotateM(fArr2, 0, viewTransform.rotation, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(fArr2, 0, f11, f10, 1.0f);
        float[] fArr3 = new float[16];
        // The base matrix multiplies on the left, so it is applied after the local transform.
        Matrix.multiplyMM(fArr3, 0, fArr, 0, fArr2, 0);
        return fArr3;
    }
}
