package app.transform;

import android.graphics.PointF;

/**
 * Where a view is drawn: its position (0..1 of the surface), its x/y scale and its rotation in
 * degrees.
 */
public class ViewTransform {
    public final PointF position;
    public final PointF scale;
    public final float rotation;

    public ViewTransform(PointF position, PointF scale, float rotation) {
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
    }
}
