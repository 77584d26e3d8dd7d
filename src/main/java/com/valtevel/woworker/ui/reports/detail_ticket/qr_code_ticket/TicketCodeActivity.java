/*
 * Shows a ticket's hash as a QR code over a blurred screenshot background and closes with a fade
 * on back, close tap or a downward swipe. onCreate measures the usable width and builds
 * TicketCodePresenter, which drives the screen through showTicket, showContent, showError,
 * finishLoading and setStatusColor. showContent waits for the first layout before loading the
 * saved "screenshot" file, blurring it and fading the two side layouts in. fadeOutAndFinish fades
 * them out and finishes with a custom transition, and onDestroy deletes that file.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import app.base.BaseActivity;

import app.binding.RelativeItemBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.BlurHelper;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import screen.ScreenUtils;
import ticket.TicketCodePresenter;
import ticket.TicketCodeView;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class TicketCodeActivity extends BaseActivity implements TicketCodeView {

    /**
     * Margin in dp, converted to pixels and subtracted from the screen width to give
     * availableWidth.
     */
    private final int margin = 20;
    private TicketCodePresenter presenter;
    /**
     * Both ratios divide availableWidth, so the QR image is square. For example, 1020 px available
     * gives 680 x 680.
     */
    private final double widthRatio = 1.5;
    private final double heightRatio = 1.5;
    private int availableWidth;
    private Bitmap screenshot;
    private GestureDetector gestureDetector;
    private RelativeItemBinding binding;
    /**
     * The icon tint is applied after the presenter is built, so a setStatusColor call made during
     * its construction shows; later calls only change the field.
     */
    private int tintColor = AppUtils.primaryColor;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.binding = RelativeItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Shown as the background until showContent replaces it with the blurred screenshot.
        getWindow().setBackgroundDrawableResource(2131100627);

        // The detector must exist before any touch arrives so swipes are detected from the
        // start.
        this.gestureDetector = new GestureDetector(new SwipeDownListener());
        // Set before the presenter is created, so any showTicket call made during construction
        // encodes the code at this size.
        this.availableWidth = ScreenUtils.getScreenWidth(this) - ContextUtils.dpToPx(margin);

        this.presenter = new TicketCodePresenter(this, getIntent());

        binding.iconImage.setColorFilter(tintColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        binding.iconImage.setOnClickListener(this::onCloseClick);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cached file that setScreenshotBackground loads.
        ContextUtils.deleteCachedFile(this, "screenshot");
    }

    @Override
    public void showTicket(Ticket ticket, String hashCode) {
        binding.subtitleText.setText(
                AppSession.getSessionString("TICKET") + " "+ ticket.getGuid());
        binding.titleText.setText(AppSession.getSessionString("TICKET_CODE_INFO"));

        Bitmap bm = encodeQrCode(hashCode);
        if(bm != null) {
            GlideUtils.getRequestManager(getApplicationContext())
                    .load(bm)
                    .into(binding.actionImage);
        }
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private Bitmap encodeQrCode(String hashCode) {

        int imageWidth = (int)(availableWidth/widthRatio);
        int imageHeight = (int)(availableWidth/heightRatio);

        BarcodeEncoder writer = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            bitmap = writer.encodeBitmap(hashCode, BarcodeFormat.QR_CODE, imageWidth, imageHeight);
        } catch (WriterException e) {
            AppLogger.logError("TicketCodeActivity", "encode bitmap", e);
        }

        return bitmap;
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity.
        return getApplicationContext();
    }

    @Override
    public void setStatusColor(int color) {
        this.tintColor = color;
    }


    @Override
    public void onBackPressed() {
        fadeOutAndFinish();
    }

    private void onCloseClick(View v) {
        fadeOutAndFinish();
    }

    /**
     * Both layouts fade over 200 ms. The screen finishes after a 200 ms delay plus a nested 300 ms
     * delay, about 500 ms after the call.
     */
    private void fadeOutAndFinish() {
        View rightLayout = binding.rightLayout;
        View leftLayout = binding.leftLayout;
        rightLayout.animate().alpha(0).setDuration(200);
        leftLayout.animate().alpha(0).setDuration(200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TicketCodeActivity.this.finish();
                        overridePendingTransition(R.anim.scale_down, R.anim.fade_out_at_end);
                    }
                }, 300);
            }
        }, 200);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Falls back to the plain resource background when no saved screenshot can be loaded.
     */
    private void setScreenshotBackground() {
        screenshot = ContextUtils.loadScreenshot(this, "screenshot");
        if(screenshot != null) {
            Bitmap blurredBitmap = BlurHelper.blurBitmap(this, screenshot);
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
        } else {
            getWindow().setBackgroundDrawableResource(2131100627);
        }
    }

    private void fadeIn() {
        // Waits 400 ms, then brings both layouts to full opacity over 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View rightLayout = binding.rightLayout;
                View leftLayout = binding.leftLayout;
                rightLayout.animate().alpha(1).setDuration(400);
                leftLayout.animate().alpha(1).setDuration(400);
            }
        }, 400);
    }

    @Override
    public void showContent() {
        // Before the first layout pass the root width is 0, so the work is deferred to a layout
        // listener. The listener removes itself so it runs only once.
        final View rootView = getWindow().getDecorView().getRootView();

        if (rootView.getWidth() > 0) {
            setScreenshotBackground();
            fadeIn();
        } else {
            // wait for the first layout pass before drawing the background
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setScreenshotBackground();
                            fadeIn();
                        }
                    });
        }
    }

    // Closes the screen on a downward fling
    private class SwipeDownListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // For example, a fling that moves 150 px down at 300 px/s closes the screen. A 100 px
            // move, or any upward move, does not.
            float deltaY = e2.getY() - e1.getY();
            // Counts as a swipe only when the finger moves more than 120 px downward and the
            // vertical speed is over 200.
            if (deltaY > 120 && Math.abs(velocityY) > 200) {
                fadeOutAndFinish();
                return true;
            }
            return false;
        }
    }
}
