package app.matrix;

import android.opengl.Matrix;

import app.transform.ViewTransform;

public abstract class MatrixKt {
    /**
     * baseMatrix must be a 16-float column-major matrix. When baseMatrix[0] is 0, the x scale is
     * taken from baseMatrix[4] instead of baseMatrix[0].
     */
    public static float[] buildTransformMatrix(float[] baseMatrix, ViewTransform viewTransform) {
        float scaleY;
        float scaleX;
        int baseXScaleZero = baseMatrix[0] == 0.0f ? 1 : 0;
        // Dividing by the base x scale undoes it for one axis. If the chosen entry is also 0,
        // inverseScale becomes Infinity.
        float inverseScale = 1.0f / (baseXScaleZero != 0 ? Math.abs(baseMatrix[4]) : Math.abs(baseMatrix[0]));
        if (baseXScaleZero != 0) {
            scaleY = viewTransform.scale.y * inverseScale;
        } else {
            scaleY = viewTransform.scale.y;
        }
        if (baseXScaleZero != 0) {
            scaleX = viewTransform.scale.x;
        } else {
            scaleX = viewTransform.scale.x * inverseScale;
        }
        // Maps a 0..1 position to clip space with y flipped: position (0.75, 0.25) gives (0.5,
        // 0.5).
        float translateX = (viewTransform.position.x * 2.0f) - 1.0f;
        float translateY = 1.0f - (viewTransform.position.y * 2.0f);
        if (baseXScaleZero != 0) {
            translateY *= inverseScale;
        } else {
            translateX *= inverseScale;
        }
        float[] localMatrix = new float[16];
        Matrix.setIdentityM(localMatrix, 0);
        // Translation is applied first, then rotation about z in degrees, then scale, so scaling
        // and rotation happen around the view's own origin.
        Matrix.translateM(localMatrix, 0, translateX, translateY, 0.0f);
        Matrix.rotateM(localMatrix, 0, viewTransform.rotation, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(localMatrix, 0, scaleX, scaleY, 1.0f);
        float[] transformMatrix = new float[16];
        // The base matrix multiplies on the left, so it is applied after the local transform.
        Matrix.multiplyMM(transformMatrix, 0, baseMatrix, 0, localMatrix, 0);
        return transformMatrix;
    }
}
