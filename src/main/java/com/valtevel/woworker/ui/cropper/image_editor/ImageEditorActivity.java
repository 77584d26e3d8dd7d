/*
 * Lets the user crop an image, rotate it and adjust it with two seek bars, then writes the result
 * to a new image Uri and returns that Uri. onCreate builds the presenter, restores the source Uri
 * and position from the launch extras, and calls onStart. onStart then makes this class load the
 * image and wire each control through the CropView methods. An ImageFilterThread holds the filter
 * state: the seek bars push values into it, and applyEffect draws through its paint. Saving runs
 * cropAsync, then cropCallback filters and writes the image, then saveCallback returns RESULT_OK
 * with the new Uri and the position.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import editor.CropView;
import editor.ImageFilterThread;
import editor.Presenter;

import app.base.BaseActivity;
import app.binding.ImageCropBinding;
import app.storage3.ImageStorageController;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.GlideUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.valtevel.woworker.utils.AppUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class ImageEditorActivity extends BaseActivity implements CropView {

    private ImageCropBinding binding5;

    private Presenter presenter;
    /**
     * The source bitmap for the filter thread. It stays null until a load succeeds, and
     * pickFromGallery starts the thread only once it is set.
     */
    private Bitmap bitmap;
    /**
     * Null until pickFromGallery runs with a bitmap, which is why the seek bar listener checks it
     * before use.
     */
    private ImageFilterThread editTask;

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (ImageEditorActivity.this.editTask != null) {
                // Both bars are read whichever one moved. The first value is seek bar 1 minus 255,
                // so progress 255 gives 0 and 300 gives 45. The second is seek bar 2 divided by
                // 255, so 100 gives about 0.39.
                ImageEditorActivity.this.editTask.setAdjustment(ImageEditorActivity.this.binding5.seekBar1.getProgress() - 255,
                        (float) ImageEditorActivity.this.binding5.seekBar2.getProgress() / 255);
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
        }
    };

    private final app.callback4.SuccessCallback loadCallback = new app.callback4.SuccessCallback() {
        @Override
        public void onSuccess() {
            // The load outcome is only logged; nothing else reacts to it.
            AppLogger.logVerbose("ImageEditorActivity", "LoadCallback success");
        }

        @Override
        public void onError(final Throwable e) {
            AppLogger.logVerbose("ImageEditorActivity", "LoadCallback error");
        }
    };

    private final app.callback4.BitmapCallback cropCallback = new app.callback4.BitmapCallback() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap) {
            // Shows the "SAVING" loading message. saveCallback or this callback's onError takes it
            // down again through finishLoading.
            ImageEditorActivity.this.showError(AppSession.getSessionString("SAVING"));
            // Draws the cropped bitmap through the filter thread's paint before it is written.
            final Bitmap croppedBitmap = ImageEditorActivity.this.applyEffect(bitmap);
            final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The file name is the current time to the second: year, month and day, an underscore,
            // then hours, minutes and seconds.
            final String fileName = dateFormat.format(new Date());
            final Uri exporting = new ImageStorageController(ImageEditorActivity.this.getContext()).
                    insertImageToGallery(fileName, "jpeg");
            // Writes the filtered bitmap to the new Uri and reports the outcome to saveCallback.
            ImageEditorActivity.this.binding5.cropView.save(croppedBitmap).save(exporting,
                    ImageEditorActivity.this.saveCallback);
        }

        @Override
        public void onError(final Throwable e) {
            // A crop failure hides the loading message and leaves the screen open with no result.
            AppLogger.logVerbose("ImageEditorActivity", "CropCallback error");
            ImageEditorActivity.this.finishLoading();
        }
    };

    private final app.callback4.UriCallback saveCallback = new app.callback4.UriCallback() {
        @Override
        public void onUriLoaded(final Uri exportedUri) {
            AppLogger.logVerbose("ImageEditorActivity", "SaveCallback success");
            ImageEditorActivity.this.finishLoading();
            // The loading message is hidden before returnResult finishes the activity.
            ImageEditorActivity.this.returnResult(exportedUri);
        }

        @Override
        public void onError(final Throwable e) {
            AppLogger.logVerbose("ImageEditorActivity", "SaveCallback error");
            // A save failure hides the loading message and keeps the screen open without setting a
            // result.
            ImageEditorActivity.this.finishLoading();
        }
    };

    /**
     * A mutable ARGB_8888 bitmap is needed so the source can be drawn on it with the filter paint; editTask
     * must be set or this throws.
     */
    private Bitmap applyEffect(final Bitmap source) {
        final Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(dest).drawBitmap(source, 0, 0, this.editTask.getPaint());
        return dest;
    }

    private void onRotateClick(final View view) {
        // Turns the crop view by minus 90 degrees. The presenter's onDestroy counts the turn so
        // that a later reset can undo it.
        this.binding5.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        this.presenter.onDestroy();
    }

    private void onSaveClick(final View view) {
        // Saving goes through the presenter's reset, which asks for storage permission on older
        // Android versions before saveResultUri runs.
        this.presenter.reset();
    }

    private void onResetClick(final View view) {
        // Reset goes through presenter.onStop, which undoes the counted turns and puts both seek
        // bars back to their starting values.
        this.presenter.onStop();
    }

    private void onCancelClick(final View view) {
        this.finish();
    }

    /**
     * Runs on the UI thread, posted from the background load. It puts the fallback bitmap into the
     * crop view and then starts the filter thread through pickFromGallery.
     */
    private void showBitmap() {
        // Se prepara el editor de imágenes
        this.binding5.cropView.setCropMode(CropImageView.CropMode.FREE);
        this.binding5.cropView.setImageBitmap(this.bitmap);
        this.pickFromGallery();
    }

    private void loadBitmapInBackground(final Uri uri) {
        // Runs on a worker thread, where submit().get() blocks until Glide delivers the bitmap and
        // the view work is posted back to the UI thread. On failure it only logs, so bitmap stays
        // null and no filter thread starts.
        try {
            // Se indica la creación de una imagen bitmap de la selección
            this.bitmap = GlideUtils.getRequestManager(this)
                    .asBitmap().load(uri).submit().get();
            final ImageEditorActivity activity = this;
            this.binding5.cropView.post(() -> activity.showBitmap());
        } catch (InterruptedException | ExecutionException | CancellationException exception) {
            AppLogger.logException(ImageEditorActivity.class.getSimpleName(), null, exception);
        }
    }

    private void returnResult(final Uri uri) {
        final Intent intent = new Intent();
        intent.putExtra("cropped_uri", uri);
        // Sends back the position received in the launch extras, under the same key, so the caller
        // gets back the value it passed in.
        intent.putExtra("KEY_POSITION", this.presenter.getPosition());
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void showProgress() {
        // Tints seek bar 2 in the primary colour and connects it to the shared listener.
        this.binding5.seekBar2.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.binding5.seekBar2.getThumb().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.binding5.seekBar2.setOnSeekBarChangeListener(this.seekBarListener);
    }

    @Override
    public void hideProgress() {
        final ImageEditorActivity activity = this;
        // A click on label3 leads to the reset path.
        this.binding5.label3.setOnClickListener(view -> activity.onResetClick(view));
    }

    @Override
    public void showCropSuccess() {
        final ImageEditorActivity activity = this;
        // A click on label finishes the screen without setting a result.
        this.binding5.label.setOnClickListener(view -> activity.onCancelClick(view));
    }

    @Override
    public void showError(final String message) {
        this.setLoadingMessage(message);
        this.showLoading3();
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public void showSaveError() {
        final ImageEditorActivity activity = this;
        // A click on image3 leads to the rotate path.
        this.binding5.image3.setOnClickListener(view -> activity.onRotateClick(view));
    }

    @Override
    public void showSourceImage(final Uri uri) {
        // Reads the bitmap synchronously through MediaStore, then loads the Uri into the crop view
        // in free mode with the aspect kept. If that read throws IOException, a worker thread
        // loads the bitmap with Glide instead and shows it through showBitmap.
        try {
            // Se indica la creación de una imagen bitmap de la selección
            this.bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            // Se prepara el editor de imágenes
            this.binding5.cropView.setCropMode(CropImageView.CropMode.FREE);
            this.binding5.cropView.load(uri).setFrameRect(null).setMaintainAspect(true).load(this.loadCallback);
        } catch (final IOException exception) {
            final ImageEditorActivity activity = this;
            new Thread(() -> activity.loadBitmapInBackground(uri)).start();
        }
    }

    @Override
    public void showPermissionDenied() {
        // Tints seek bar 1 in the primary colour and connects it to the shared listener.
        this.binding5.seekBar1.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.binding5.seekBar1.getThumb().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.binding5.seekBar1.setOnSeekBarChangeListener(this.seekBarListener);
    }

    @Override
    public void finishWithResult() {
        final ImageEditorActivity activity = this;
        // A click on label2 leads to the save path.
        this.binding5.label2.setOnClickListener(view -> activity.onSaveClick(view));
    }

    /**
     * Crops asynchronously and carries on in cropCallback, where the output Uri is created by
     * ImageStorageController.
     */
    @Override
    public void saveResultUri(final Uri resultUri) {
        // Guardar la imagen en la ubicación final
        this.binding5.cropView.cropAsync(this.cropCallback);
    }

    @Override
    public void pickFromGallery() {
        // While the bitmap is still null, as on the fallback load path during onStart, nothing
        // starts here; showBitmap calls this again once the bitmap exists.
        if (this.bitmap != null) {
            this.editTask = new ImageFilterThread(this.binding5.cropView, this.bitmap);
            this.editTask.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The filter thread lives as long as this screen.
        if (this.editTask != null) {
            this.editTask.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void showCropFailed() {
        // Setting 100 fires the seek bar listener when the value changes, so the filter thread
        // gets the reset values at once.
        this.binding5.seekBar2.setProgress(100);
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void setCropMode(final CropImageView.RotateDegrees rotation) {
        // Applies any rotation the presenter chooses; the presenter uses this to undo counted
        // turns.
        this.binding5.cropView.rotateImage(rotation);
    }

    @Override
    public void rotateImage() {
        // 255 is the point where seek bar 1's offset is 0.
        this.binding5.seekBar1.setProgress(255);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding5 = ImageCropBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding5.getRoot());
        // Se inicializa el presentador del módulo
        this.presenter = new ImageEditorPresenter(this);
        // Se restaura el estado del presentador del módulo
        if (this.getIntent() != null) {
            // The extras supply the source Uri and position that onStart and returnResult depend
            // on.
            this.presenter.restoreState(this.getIntent().getExtras());
        }
        // Se inician las configuraciones de las vistas
        this.presenter.onStart();
    }
}
// END ImageEditorActivity
