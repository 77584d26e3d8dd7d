/*
 * Builds a video player card entirely in code. It is a container clipped to its background
 * outline, holding a thumbnail with a play button, an overlay with a progress spinner, and a retry
 * button. Both constructors call initialize, which creates and adds each child and only then
 * applies constraints that refer to the children's ids. Callers switch the pairs on and off
 * through the show and hide methods. activeDownload decides whether showRetryIfActive reveals
 * retry and whether a retry click reaches the PlayerListener.
 */
package app.player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.R;
import ui.player.DisplayUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class VideoPlayerView extends ConstraintLayout {
    /**
     * Starts false and gates showRetryIfActive and retry click forwarding; changing it does not
     * alter any visibility by itself.
     */
    private boolean activeDownload;
    private View overlay;
    private ImageView playButton;
    private PlayerListener playerListener;
    private ProgressBar progressBar;
    private ImageView retryButton;
    private AspectRatioImageView thumbnail;
    /**
     * Ids are generated once, when the class loads, so every instance gives the same ids to its
     * root and children.
     */
    public static final int ROOT_ID = View.generateViewId();
    public static final int THUMBNAIL_ID = View.generateViewId();
    public static final int PLAY_BUTTON_ID = View.generateViewId();
    public static final int OVERLAY_ID = View.generateViewId();
    public static final int PROGRESS_ID = View.generateViewId();
    public static final int RETRY_ID = View.generateViewId();

    public VideoPlayerView(Context context) {
        super(context);
        this.activeDownload = false;
        initialize();
    }

    // Pins thumbnail to the root; play button, progress and overlay to the thumbnail; retry to the top end.
    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the current children's layout params, so sizes set in the init methods
        // survive applyTo.
        constraintSet.clone(this);
        constraintSet.connect(this.thumbnail.getId(), 3, getId(), 3);
        constraintSet.connect(this.thumbnail.getId(), 6, getId(), 6);
        constraintSet.connect(this.thumbnail.getId(), 7, getId(), 7);
        constraintSet.connect(this.thumbnail.getId(), 4, getId(), 4);
        constraintSet.connect(this.playButton.getId(), 3, this.thumbnail.getId(), 3);
        constraintSet.connect(this.playButton.getId(), 6, this.thumbnail.getId(), 6);
        constraintSet.connect(this.playButton.getId(), 7, this.thumbnail.getId(), 7);
        constraintSet.connect(this.playButton.getId(), 4, this.thumbnail.getId(), 4);
        constraintSet.connect(this.progressBar.getId(), 3, this.thumbnail.getId(), 3);
        constraintSet.connect(this.progressBar.getId(), 6, this.thumbnail.getId(), 6);
        constraintSet.connect(this.progressBar.getId(), 7, this.thumbnail.getId(), 7);
        constraintSet.connect(this.progressBar.getId(), 4, this.thumbnail.getId(), 4);
        // The retry button is connected on only two sides, so it sits in that corner, offset by
        // its margins, rather than centered.
        constraintSet.connect(this.retryButton.getId(), 3, getId(), 3);
        constraintSet.connect(this.retryButton.getId(), 7, getId(), 7);
        // These four connections stretch the overlay's zero size to cover the thumbnail.
        constraintSet.connect(this.overlay.getId(), 3, this.thumbnail.getId(), 3);
        constraintSet.connect(this.overlay.getId(), 6, this.thumbnail.getId(), 6);
        constraintSet.connect(this.overlay.getId(), 7, this.thumbnail.getId(), 7);
        constraintSet.connect(this.overlay.getId(), 4, this.thumbnail.getId(), 4);
        constraintSet.applyTo(this);
    }

    private void initialize() {
        setBackgroundResource(R.drawable.player_background);
        setClipToOutline(true);
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.player_tint)));
        // The root id must be set before applyConstraints, which anchors the thumbnail and retry
        // button to getId().
        setId(ROOT_ID);
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        // Children are added in drawing order, thumbnail first and retry last, and all must exist
        // before applyConstraints clones and connects them.
        initThumbnail();
        initPlayButton();
        initOverlayAndProgress();
        initRetryButton();
        applyConstraints();
    }

    private void onRetryClick(View v) {
        // Clicks are dropped unless a download is active and a listener is set; the clicked view
        // is not used.
        PlayerListener listener = this.playerListener;
        if (this.activeDownload && listener != null) {
            listener.onRetry();
        }
    }

    private void initRetryButton() {
        ImageView imageView = new ImageView(getContext());
        this.retryButton = imageView;
        imageView.setId(RETRY_ID);
        // Each child starts with visibility 8, the same value the hide methods set, until a show
        // method changes it.
        this.retryButton.setVisibility(8);
        this.retryButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.retry_button, null));
        this.retryButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewGroup.MarginLayoutParams lp = new ConstraintLayout.LayoutParams(-2, -2);
        // Margins are in pixels: 20 on the top and 20 on the right.
        lp.setMargins(0, 20, 20, 0);
        this.retryButton.setLayoutParams(lp);
        this.retryButton.setOnClickListener(view -> onRetryClick(view));
        addView(this.retryButton);
    }

    private void initPlayButton() {
        this.playButton = new ImageView(getContext());
        this.playButton.setId(PLAY_BUTTON_ID);
        // The button is a square a quarter of the display width; for a width of 1080 it is 270 by
        // 270.
        int displayWidth = DisplayUtils.getDisplayWidth(getContext()) / 4;
        this.playButton.setLayoutParams(new ConstraintLayout.LayoutParams(displayWidth, displayWidth));
        this.playButton.setVisibility(8);
        this.playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.playButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.play_button, null));
        addView(this.playButton);
    }

    private void initOverlayAndProgress() {
        this.overlay = new View(getContext());
        this.overlay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay));
        this.overlay.setId(OVERLAY_ID);
        this.overlay.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.overlay.setVisibility(8);
        // The overlay is added before the progress bar, so the spinner draws above the overlay.
        this.progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        this.progressBar.setId(PROGRESS_ID);
        this.progressBar.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
        this.progressBar.setVisibility(8);
        addView(this.overlay);
        addView(this.progressBar);
    }

    private void initThumbnail() {
        this.thumbnail = new AspectRatioImageView(getContext());
        this.thumbnail.setId(THUMBNAIL_ID);
        this.thumbnail.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.thumbnail_background));
        this.thumbnail.setVisibility(8);
        this.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.thumbnail.setAdjustViewBounds(true);
        addView(this.thumbnail);
    }

    /**
     * Unlike showRetryIfActive, this shows the retry button regardless of activeDownload.
     */
    public void showRetryButton() {
        this.retryButton.setVisibility(0);
    }

    public void hideOverlayAndProgress() {
        this.overlay.setVisibility(8);
        this.progressBar.setVisibility(8);
    }

    public void hideThumbnailAndPlay() {
        this.thumbnail.setVisibility(8);
        this.playButton.setVisibility(8);
    }

    /**
     * Forwards the ratio to the thumbnail, which applies it the next time it is measured.
     */
    public void setAspectRatio(int width, int height) {
        this.thumbnail.setAspectRatio(width, height);
    }

    public void showRetryIfActive() {
        // Only an active download reveals retry; when inactive, the button's visibility is left as
        // it was, not hidden.
        if (this.activeDownload) {
            this.retryButton.setVisibility(0);
        }
    }

    public void showOverlayAndProgress() {
        this.overlay.setVisibility(0);
        this.progressBar.setVisibility(0);
    }

    public void showThumbnailAndPlay() {
        this.thumbnail.setVisibility(0);
        this.playButton.setVisibility(0);
    }

    /**
     * The getters return the live child views, so callers can attach listeners or images to them
     * directly.
     */
    public View getPlayButton() {
        return this.playButton;
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public ImageView getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Call this before showRetryIfActive; the flag is read at that call and at each retry click.
     */
    public void setActiveDownload(boolean activeDownload) {
        this.activeDownload = activeDownload;
    }

    /**
     * A null listener is allowed and makes retry clicks do nothing.
     */
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * attrs reaches only the superclass; the children are built the same way as in the
     * single-argument constructor.
     */
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activeDownload = false;
        initialize();
    }
}
