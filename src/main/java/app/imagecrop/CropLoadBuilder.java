/*
 * Collects options for loading an image URI into a CropImageView, then starts the asynchronous
 * load with a success callback.
 */
package app.imagecrop;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import app.callback4.SuccessCallback;

public class CropLoadBuilder {

    private CropImageView view;
    private Uri sourceUri;
    private float initialScale;
    private RectF frameRect;
    private boolean maintainAspect;

    public CropLoadBuilder(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    public void load(SuccessCallback callback) {
        // The initial frame scale is pushed to the view only when no frame rectangle is set. With
        // a rectangle, the rectangle goes to loadAsync instead.
        if (frameRect == null) {
            view.setInitialFrameScale(initialScale);
        }
        view.loadAsync(sourceUri, maintainAspect, frameRect, callback);
    }

    public CropLoadBuilder setFrameRect(RectF frameRect) {
        this.frameRect = frameRect;
        return this;
    }

    public CropLoadBuilder setMaintainAspect(boolean maintainAspect) {
        this.maintainAspect = maintainAspect;
        return this;
    }

}
