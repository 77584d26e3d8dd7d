/*
 * Shows an image inside a frame sized to an aspect ratio and returns the framed result to the
 * caller. launchFromFragment and launchFromActivity put the image Uri, the two aspect values and
 * the showFrames flag on the intent. FrameSelectionPresenter is built from that intent and drives
 * this class through the FrameSelectionView methods. Touches on the top layout are passed on to
 * the touch image. On accept, the drawing cache of frameLayout is stored under the name "profile"
 * and the activity finishes with result code 144.
 */
package com.valtevel.woworker.ui.cropper;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.LauncherHelper;
import app.binding.GalleryBinding;
import app.profile.frames.FrameSelectionPresenter;
import app.profile.frames.FrameSelectionView;
import app.profile2.ProfileFrameView;
import app.storage3.ImageStore;
import app.util3.AppSession;
import app.util3.GlideUtils;
import screen.ScreenUtils;

import com.bumptech.glide.request.RequestListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class CropperActivity extends BaseActivity implements FrameSelectionView {

    /**
     * Built in onCreate from the launch intent; its getImageUri supplies the data Uri of the
     * result.
     */
    private FrameSelectionPresenter cropHelper;
    private GalleryBinding binding4;

    /**
     * Passes every touch on the top layout to the touch image. Returning true makes the top layout
     * claim the gesture, so it keeps receiving the moves and the release that follow the down
     * event.
     */
    private boolean onCropTouch(final View view, final MotionEvent event) {
        this.binding4.touchImage.dispatchTouchEvent(event);
        return true;
    }

    /**
     * The four extras match those in launchFromActivity, so both launchers produce identical
     * intents.
     */
    public static void launchFromFragment(final BaseFragment fragment,
                                          final Uri imageUri, final int aspectX, final int aspectY,
                                          final boolean showFrames, final LauncherHelper.ResultCallback callback) {
        final Intent intent = new Intent(fragment.getContext(), CropperActivity.class);
        intent.putExtra("uri", imageUri);
        intent.putExtra("aspectRatioX", aspectX);
        intent.putExtra("aspectRatioY", aspectY);
        intent.putExtra("showFrames", showFrames);
        fragment.startForResult(intent, callback);
    }

    /**
     * The activity passed in must be a BaseActivity, because the launch goes through its
     * launchIntent after a cast. Any other Activity throws ClassCastException.
     */
    public static void launchFromActivity(final Activity activity,
                                          final Uri imageUri, final int aspectX, final int aspectY,
                                          final boolean showFrames, final LauncherHelper.ResultCallback callback) {
        final Intent intent = new Intent(activity, CropperActivity.class);
        intent.putExtra("uri", imageUri);
        intent.putExtra("aspectRatioX", aspectX);
        intent.putExtra("aspectRatioY", aspectY);
        intent.putExtra("showFrames", showFrames);
        ((BaseActivity) activity).launchIntent(intent, callback);
    }

    @Override
    public ImageView getPreviewImageView() {
        return this.binding4.imageView;
    }

    @Override
    public void setImageUri(final Uri imageUri) {
        // Loads the Uri into the touch image with a user placeholder. The listener switches
        // between the title text and the bottom layout depending on whether the load succeeded.
        GlideUtils.getRequestManager(this.getApplicationContext())
                .load(imageUri)
                .listener(new RequestListener() {
                    // This is not a RequestListener method; onResourceReady casts its resource and
                    // delegates here. It hides the title text and shows the bottom layout once the
                    // image is available.
                    public boolean onResourceLoaded(final Drawable resource, final Object model,
                                                    final com.bumptech.glide.request.target.Target target, final com.bumptech.glide.load.DataSource dataSource,
                                                    final boolean isFirstResource) {
                        CropperActivity.this.binding4.titleText.setVisibility(View.GONE);
                        CropperActivity.this.binding4.bottomLayout.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on and set the resource on the target as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(final GlideException e, final Object model,
                                     final com.bumptech.glide.request.target.Target target, final boolean isFirstResource) {
                        CropperActivity.this.binding4.titleText.setVisibility(View.VISIBLE);
                        CropperActivity.this.binding4.bottomLayout.setVisibility(View.GONE);
                        final String modelText = model.toString();
                        // When there is an exception, the title shows a newline and its message.
                        // When there is none, it shows the model's text, which for this request is
                        // the loaded Uri.
                        final String message = (e != null) ? "\n " + e.getMessage() : modelText;
                        CropperActivity.this.binding4.titleText.setText(message);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Object resource, final Object model,
                                     final com.bumptech.glide.request.target.Target target, final com.bumptech.glide.load.DataSource dataSource,
                                     final boolean isFirstResource) {
                        // The cast relies on the request delivering a Drawable; any other resource
                        // type would throw ClassCastException here.
                        return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                }).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.store_ic_user)).into(this.binding4.touchImage);
    }

    @Override
    public void showError(final String message) {
        this.setLoadingMessage(message);
        this.showLoading3();
    }

    @Override
    public void errorService(final HappyException exception) {
        // Passes service failures unchanged to BaseActivity's handleError.
        this.handleError(exception);
    }

    @Override
    public void setAspectRatio(final int aspectX, final int aspectY) {
        // Se calcula el ancho y alto del recorte
        final int width = (ScreenUtils.getScreenWidth(this) * 95) / 100;
        // The width is multiplied before the integer division, so a 1080 pixel wide screen gives
        // 1080 * 95 / 100 = 1026. The height is derived from that width and the two aspect values.
        final int height = AppUtils.scaleProportional(width, aspectX, aspectY);
        // Se instancia el objeto que controla los tamaños de la vista de
        // previsualización y del marco de recorte
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Centring keeps the frame in the middle of its parent whatever height was computed.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Se asigna el layout para el recorte de imagen
        this.binding4.frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void addFrameView(final ProfileFrameView frameView) {
        // Frame views are appended, so repeated calls add more views rather than replacing earlier
        // ones.
        this.binding4.contentLayout.addView(frameView);
    }

    @Override
    public void clearFrames() {
        // Only sets the scroll view to VISIBLE; any frame views already added to contentLayout
        // stay where they are.
        this.binding4.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding4 = GalleryBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding4.getRoot());

        // Se asigna la toolbar
        this.setSupportActionBar(this.binding4.toolbar);

        // Takes the launch intent, which carries the extras written by the two launch helpers.
        this.cropHelper = new FrameSelectionPresenter(this, this.getIntent());

        // Se prepara los parámetros para el uso del cache de la imagen
        this.binding4.frameLayout.setDrawingCacheEnabled(true);
        // The accept handler saves frameLayout.getDrawingCache(), which returns null while caching
        // is disabled, so this setup must happen before any accept.
        this.binding4.frameLayout.buildDrawingCache();

        this.setupTouchListener();
        // An empty title leaves the toolbar without text next to the menu item.
        this.setToolbarTitle3("");
    }

    private void setupTouchListener() {
        final CropperActivity activity = this;
        this.binding4.topLayout.setOnTouchListener((v, event) -> activity.onCropTouch(v, event));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu that holds the accept item, which onPrepareOptionsMenu colours and
        // onOptionsItemSelected handles.
        this.getMenuInflater().inflate(R.menu.menu_b, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.accept) {
            // Se oculta la vista de previsualización
            this.binding4.bottomLayout.setVisibility(View.INVISIBLE);
            // Saves what frameLayout currently draws under the name "profile". The bottom layout
            // is hidden just before this capture.
            new ImageStore(this).saveImage("profile", this.binding4.frameLayout.getDrawingCache());
            // Se prepara el intent con la información para la vista de perfil de usuario
            final Intent intent = new Intent();
            // This extra carries the storage name "profile", not a Uri; the image Uri travels in
            // the intent data instead.
            intent.putExtra("cropped_uri", "profile");
            intent.setData(this.cropHelper.getImageUri());
            // The result code is 144, not RESULT_OK, so callers have to check for 144.
            this.setResult(144, intent);
            this.finish();
        }
        // Every item still reaches the base handler, including accept after finish has been
        // called.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final boolean prepared = super.onPrepareOptionsMenu(menu);
        // menu_b must contain the accept item; otherwise findItem returns null and setTitle
        // throws.
        final MenuItem menuItemContinue = menu.findItem(R.id.accept);
        final SpannableString spanString = new SpannableString(AppSession.getSessionString("CONTINUE"));
        // The span runs from 0 to the text's length, so the whole session text takes the primary
        // colour.
        spanString.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, spanString.length(), 0);
        menuItemContinue.setTitle(spanString);
        return prepared;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, while getContext returns the application context.
        return this;
    }
}
