/*
 * Methods a view implements so other code can drive an image crop: pick a rotation mode, open the
 * gallery, show the source image, report progress, success or failure, and hand back the result
 * URI.
 */
package editor;

import base.BaseView;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

public interface CropView extends BaseView {

    void setCropMode(CropImageView.RotateDegrees cropMode);

    void pickFromGallery();

    void showSaveError();

    void showPermissionDenied();

    void showProgress();

    void hideProgress();

    void showSourceImage(Uri uri);

    void showCropSuccess();
    void showCropFailed();
    void finishWithResult();

    void rotateImage();

    void saveResultUri(Uri uri);
}
