/*
 * Keeps the editor's state and turns user actions into CropView calls. That state is the source
 * Uri and position read from the extras, plus a count of minus-90 turns not yet undone. onStart
 * wires the screen only when a Uri was restored. reset saves, asking for storage permission first
 * below TIRAMISU, and onStop undoes the counted turns and resets the seek bars.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import editor.CropView;
import editor.Presenter;
import editor.PresenterCallback;

import app.util3.AppSession;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.List;

class ImageEditorPresenter implements Presenter {

    private final CropView view;
    private final PresenterCallback model;

    private Uri uri;
    private int position;

    private int rotationSteps = 0;
    /**
     * Index steps minus 1 picks the turn that completes a full circle: one counted minus-90 turn
     * is undone by minus 270, two by minus 180 and three by minus 90.
     */
    private CropImageView.RotateDegrees[] rotations = new CropImageView.RotateDegrees[] {
            CropImageView.RotateDegrees.ROTATE_M270D,
            CropImageView.RotateDegrees.ROTATE_M180D,
            CropImageView.RotateDegrees.ROTATE_M90D };

    public ImageEditorPresenter(final CropView view) {
        this.view = view;
        this.model = new ImageEditorModel(view.getContext());
        this.model.bindPresenter(this);
    }

    private void requestStoragePermission() {
        com.gun0912.tedpermission.normal.TedPermission.create()
                .setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // A granted permission leads straight to saving. On denial nothing else
                        // happens here beyond the denied-dialog texts set below.
                        ImageEditorPresenter.this.view.saveResultUri(ImageEditorPresenter.this.uri);
                    }

                    @Override
                    public void onPermissionDenied(final List deniedPermissions) {
                    }
                })
                .setDeniedMessage(AppSession.getSessionString("PERMISSION_APP"))
                .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    /**
     * Clears the count after turning, so a second reset in a row turns nothing.
     */
    private void applyPendingRotation() {
        if (this.rotationSteps != 0) {
            this.view.setCropMode(this.rotations[this.rotationSteps - 1]);
            this.rotationSteps = 0;
        }
    }

    @Override
    public void onStart() {
        // Without a Uri none of the controls are wired. showSourceImage has to run before
        // pickFromGallery so that the bitmap already exists when the filter thread is started.
        if (this.uri != null) {
            // Usar un objeto muestra la imagen seleccionada como bitmap
            this.view.showSourceImage(this.uri);

            this.view.hideProgress();

            this.view.showSaveError();

            // Carga la imagen en la paleta de edición de imagen
            this.view.pickFromGallery();

            this.view.showPermissionDenied();

            this.view.showProgress();

            this.view.finishWithResult();

            // Se crea un listener para finalizar sin guardar.
            this.view.showCropSuccess();
        }
    }

    @Override
    public void onStop() {
        // Se aplica rotación de la imagen
        this.applyPendingRotation();

        this.view.rotateImage();

        this.view.showCropFailed();
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // These keys are the same ones returnResult writes back to the caller.
            this.uri = savedInstanceState.getParcelable("cropped_uri");
            this.position = savedInstanceState.getInt("KEY_POSITION");
        }
    }

    @Override
    public void onDestroy() {
        // Counts turns modulo four, because four minus-90 turns bring the image back to where it
        // started.
        this.rotationSteps++;
        if (this.rotationSteps >= 4) {
            this.rotationSteps = 0;
        }
    }

    @Override
    public void reset() {
        // From TIRAMISU on, the storage permission is not requested before saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.view.saveResultUri(this.uri);
        } else {
            this.requestStoragePermission();
        }
    }

    @Override
    public int getPosition() {
        return this.position;
    }
}
