/*
 * Shows one multimedia file full screen as an image, GIF or video and acts as the view half of a
 * presenter pair. onCreateView inflates the binding, then builds a MediaViewerPresenterImpl that
 * reads the arguments written by newInstance and calls back into showTitle, showImage, showGif or
 * showVideo. A controls overlay fades in on tap or resume and then hides itself again, and long
 * captions expand and collapse with a height animation. Save, share, email and download flows
 * appear as dialogs whose choices are routed back to the presenter. Lifecycle callbacks pause,
 * resume and release any video player created here.
 */
package app.mediaviewer;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.PhotoItemBinding;

import app.multimedia2.PaletteBackgroundHelper;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.melnenix.core.media.exoplayer.views.MediaContainerFull;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import media.VideoInfo;

import app.share.ShareView;

import app.util3.AppSession;
import app.util3.GlideUtils;
import app.util3.OptionsDialog;

import ui.dialogs.DialogHelper;

public class MediaViewerFragment extends BaseFragment implements ShareView.ShareLinkListener , MediaViewerView
{
    /**
     * Caption height animation length in milliseconds.
     */
    private final int animationDuration = 250;

    private PhotoItemBinding binding;
    private MediaViewerPresenter presenter;

    /**
     * Created only when a video is shown and null for images and GIFs, which is why the lifecycle
     * methods check it.
     */
    private MediaContainerFull videoContainer;
    /**
     * Derives a background for the container from the loaded image's palette.
     */
    private PaletteBackgroundHelper imageHelper;
    /**
     * True while the caption shows all its lines; it is flipped before each height animation.
     */
    private boolean captionExpanded;

    /**
     * Only reached for captions longer than 55 characters; tapping the footer then toggles the
     * caption.
     */
    private void setupCaptionToggle()
    {
        if (getContext() != null) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setOnClickListener(this::toggleCaption);
        }
    }

    /**
     * Long-press options are offered only inside the gallery activity, and only when that activity
     * allows downloads.
     */
    private void setupLongClickListener()
    {
        if (getActivity() instanceof FullScreenImageGalleryActivity && ((FullScreenImageGalleryActivity)getActivity()).isDownloadEnabled()) {
            binding.photoView.setOnLongClickListener(this::onLongPress);
        }
    }

    /**
     * The listener runs on each zoom or pan change of the photo view.
     */
    private void setupMatrixListener()
    {
        binding.photoView.setOnMatrixChangeListener(this::onMatrixChanged);
    }

    // region Animations

    // Fades the layout in and then fades it out again after a delay
    private void fadeIn(final RelativeLayout layout, final boolean slow)
    {
        // Without slow, no duration is set here, so the fade-in uses the animation's default
        // duration.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        if (slow) {
            animation.setDuration(1000);
        }
        // Keeps the end alpha applied after the animation finishes, so the layout does not snap
        // back to its earlier opacity.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                layout.setVisibility(View.VISIBLE);
                // Chains the auto-hide: a 1000 ms fade-out that starts after a 2000 ms offset, so
                // the controls stay visible about two seconds before fading.
                fadeOut(layout, true, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        layout.startAnimation(animation);
    }

    private void fadeOut(final RelativeLayout layout, final boolean slow, final boolean scheduled)
    {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        if (slow) {
            animation.setDuration(1000);
        }
        // A scheduled fade-out waits 2000 ms before starting; a direct toggle fades at once.
        if (scheduled) {
            animation.setStartOffset(2000);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The layout is set to GONE after the fade, so toggleControls sees it as hidden
                // and fades it in on the next tap.
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        layout.startAnimation(animation);
    }

    // endregion

    public static Fragment newInstance(MultimediaFile file, Multimedia multimedia, Category category)
    {
        Fragment fragment = new MediaViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MultimediaFile", file);
        if (multimedia != null) {
            bundle.putSerializable("Multimedia", multimedia);
        }
        if (category != null) {
            bundle.putSerializable("category_id", category);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void toggleCaption(View view)
    {
        captionExpanded = !captionExpanded;
        // The collapsed state shows the expand-more icon and the expanded state shows the
        // expand-less icon, tinted with the viewer text color.
        int drawableRes = !captionExpanded ? R.drawable.ic_expand_more_black_24 : R.drawable.ic_expand_less_black_24;
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable != null) {
            drawable.setColorFilter(getContext().getColor(R.color.image_viewer_text_color), PorterDuff.Mode.SRC_ATOP);
            binding.imageView.setImageDrawable(drawable);
        }
        // captionExpanded must be flipped first, because the animation reads it to choose
        // single-line or full height.
        animateCaptionHeight(binding.titleText);
    }

    private void onOpenClicked(View view)
    {
        presenter.openInApp();
    }

    private void onContainerTapped(View view)
    {
        toggleControls(binding.mediaLayout);
    }

    private void onPhotoTapped(View view)
    {
        toggleControls(binding.mediaLayout);
    }

    /**
     * Returns false, so the long click is not reported as consumed.
     */
    private boolean onLongPress(View view)
    {
        presenter.showOptions(view);
        return false;
    }

    private void onMatrixChanged(RectF rect)
    {
        // The parent may take over swipes at the image edge only when the photo is not zoomed; at
        // any scale other than exactly 1.0 the drag stays with the photo view.
        binding.photoView.setAllowParentInterceptOnEdge(binding.photoView.getScale() == 1.0f);
    }

    /**
     * The option index is ignored; any confirmation starts the download and closes the dialog.
     */
    private void onDownloadConfirmed(Document document, DialogInterface dialog, int option)
    {
        presenter.download(document);
        dialog.dismiss();
    }

    private void onVideoDownloadRequested(String videoUrl)
    {
        presenter.checkVideoDownload(videoUrl);
    }

    private void onEmailRequested(Document document, String to, String body)
    {
        presenter.sendEmail(document, to, body);
    }

    /**
     * The option index is unused; saving goes through the presenter's storage check.
     */
    private void onSaveToPhoneConfirmed(DialogInterface dialog, int option)
    {
        presenter.saveToPhone();
    }

    @Override
    public void showSaveError()
    {
        if (getActivity() != null) {
            DialogHelper.showErrorDialog((BaseActivity)getActivity(), AppSession.getSessionString("INFO"), AppSession.getSessionString("SAVED_TO_PHONE_ERROR"));
        }
    }

    @Override
    public void showVideo(final String videoUrl, String thumbnailUrl)
    {
        // The photo view is hidden so that the video container added below is the only content.
        binding.photoView.setVisibility(View.GONE);
        if (getActivity() != null) {
            videoContainer = new MediaContainerFull(getActivity());

            if (getActivity() != null) {
                // The same placeholder is used while the thumbnail loads and when it fails to
                // load.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_video).error(R.drawable.placeholder_video);
                GlideUtils.getRequestManager(getActivity().getApplicationContext())
                        .setDefaultRequestOptions(options)
                        .load(thumbnailUrl)
                        .into(videoContainer.getThumbnail());
            }
            videoContainer.showThumbnailAndPlay();
            binding.containerLayout.addView(videoContainer);

            // The container takes the full width and its own content height, and is centred
            // vertically.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            videoContainer.setLayoutParams(params);

            videoContainer.setActiveDownload(((FullScreenImageGalleryActivity) getActivity()).isDownloadEnabled());
            // The player's download action goes through the presenter, which asks for confirmation
            // only when the video is not already in downloads.
            videoContainer.setPlayerListener(() -> onVideoDownloadRequested(videoUrl));
            videoContainer.bind(new VideoInfo(videoUrl, -1, -1));
        }
    }

    @Override
    public void showImage(String imageUrl, String caption)
    {
        if (getActivity() != null) {
            GlideUtils.getRequestManager(getActivity().getApplicationContext())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // The failure can arrive after the fragment is detached, and getResources
                        // needs it attached, so the fallback icon is set only while the fragment
                        // is added.
                        if (isAdded()) {
                            binding.photoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_missing_media, null));
                        }
                        // Returning false in both callbacks leaves Glide's own target handling in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        try {
                            // Palette needs a bitmap. Drawables of other classes fail the cast,
                            // and because the exception is swallowed the background is left
                            // unchanged.
                            BitmapDrawable drawable = (BitmapDrawable) resource;
                            // Palette generation runs asynchronously and then tints
                            // containerLayout.
                            Palette.from(drawable.getBitmap()).generate(palette -> imageHelper.applyBackground(palette, binding.containerLayout));
                        } catch (Exception ignored) {}
                        return false;
                    }
                })
                .apply(new RequestOptions().placeholder(R.drawable.ic_missing_media))
                .into(binding.photoView);
            // Long-press and zoom handling are set up once the load has started, whether or not it
            // succeeds.
            setupLongClickListener();
            setupMatrixListener();
            if (!TextUtils.isEmpty(caption)) {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.titleText.setText(caption);
                // Long captions start collapsed and can be expanded by tapping the footer
                if (caption.length() > 55) {
                    setupCaptionToggle();
                }
            }
        }
    }

    @Override
    public void onLinkRequested(String linkToCopy)
    {
        if (getActivity() != null) {
            DialogHelper.showDocumentMailDialog((BaseActivity)getActivity(), presenter.getDocument(), this::onEmailRequested);
        }
    }

    @Override
    public void showSaveDialog()
    {
        if (getActivity() != null) {
            // The dialog has an empty title, and confirming calls the presenter's saveToPhone.
            DialogHelper.showOkCancelDialog((BaseActivity)getActivity(), "", AppSession.getSessionString("SAVE_TO_PHONE"), AppSession.getSessionString("SAVE_BUTTON"), AppSession.getSessionString("CANCEL"), this::onSaveToPhoneConfirmed);
        }
    }

    @Override
    public void showMessage(String text)
    {
        // The loading indicator shows the given text and stays until finishLoading hides it.
        setLoadingMessage(text);
        showLoading2();
    }

    @Override
    public void errorService(HappyException error)
    {
        // Showing the error is left to the hosting BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(error);
        }
    }

    @Override
    public void finishLoading()
    {
        hideLoading3();
    }

    @Override
    public void showDocumentOptions(View optionsView, Document document)
    {
        if (document != null) {
            // Only a non-null document opens the share view. This fragment is its link listener,
            // so a link request comes back to onLinkRequested.
            new ShareView(getActivity(), optionsView, "document", document.getName(), null, this, document.getId(), true);
        }
    }

    @Override
    public void openIntent(Intent intent)
    {
        startActivity(intent);
    }

    /**
     * Hidden controls are shown and scheduled to auto-hide, while visible ones fade out
     * immediately. Nothing happens when there is no multimedia metadata or no layout.
     */
    public void toggleControls(RelativeLayout layout)
    {
        if (!presenter.isMultimediaMissing() && layout != null) {
            if (layout.getVisibility() == View.VISIBLE) {
                fadeOut(layout, false, false);
            } else {
                layout.setVisibility(View.VISIBLE);
                fadeIn(layout, false);
            }
        }
    }

    /**
     * Always fades in, and so schedules the auto-hide, even if the layout is already visible.
     */
    public void showControls(RelativeLayout layout)
    {
        if (!presenter.isMultimediaMissing() && layout != null) {
            layout.setVisibility(View.VISIBLE);
            fadeIn(layout, false);
        }
    }

    @Override
    public void showTitle(String date)
    {
        binding.mediaLayout.setVisibility(View.VISIBLE);

        showControls(binding.mediaLayout);

        binding.subtitleText.setText(date);

        binding.infoLayout.setOnClickListener(this::onOpenClicked);
        binding.containerLayout.setOnClickListener(this::onContainerTapped);
        binding.photoView.setOnClickListener(this::onPhotoTapped);
    }

    public void loadFile(MultimediaFile file)
    {
        presenter.setFile(file);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = PhotoItemBinding.inflate(inflater, container, false);
        // The binding must exist before the presenter runs loadMedia, because the show methods
        // write into it.
        presenter = new MediaViewerPresenterImpl(this);
        presenter.restoreArguments(getArguments());
        presenter.loadMedia();
        imageHelper = new PaletteBackgroundHelper();
        return binding.getRoot();
    }

    private static void applyAnimatedHeight(TextView view, ValueAnimator anim)
    {
        // Each frame writes the animated value as a fixed pixel height and requests a new layout
        // pass.
        view.getLayoutParams().height = (int) anim.getAnimatedValue();
        view.requestLayout();
    }

    private void animateCaptionHeight(TextView textView)
    {
        // The line mode is switched first so that the measurement below reflects the target state.
        textView.setSingleLine(!captionExpanded);
        // Measures at the current width with unbounded height to get the height the text needs in
        // the new mode; for example, collapsing a three-line caption animates from its three-line
        // height down to one line.
        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Animates from the height on screen to the measured height.
        ValueAnimator anim = ValueAnimator.ofInt(textView.getHeight(), textView.getMeasuredHeight());
        anim.setDuration(animationDuration);
        anim.addUpdateListener(animation -> applyAnimatedHeight(textView, animation));
        anim.start();
    }

    @Override
    public void onDestroy()
    {
        // Releases the player before the fragment is destroyed.
        if (videoContainer != null) {
            videoContainer.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (videoContainer != null) {
            videoContainer.pauseVideo();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The controls reappear on every resume and then hide themselves.
        showControls(binding.mediaLayout);
        if (videoContainer != null) {
            videoContainer.resumeVideo();
        }
    }

    // GIFs

    @Override
    public void showGif(String previewUrl)
    {
        // Loads into a plain drawable target, without the caption, palette background or failure
        // listener that showImage uses.
        DrawableImageViewTarget target = new DrawableImageViewTarget(binding.photoView);
        if (getContext() != null) {
            GlideUtils.getRequestManager(getContext().getApplicationContext())
                .load(previewUrl)
                .apply(new RequestOptions().placeholder(R.drawable.ic_missing_media))
                .into(target);
            setupLongClickListener();
            setupMatrixListener();
        }
    }

    @Override
    public void showDownloadConfirm(Document document)
    {
        // The title joins the DOWNLOAD text with the lowercased VIDEO text; accepting hands the
        // document to onDownloadConfirmed.
        DialogHelper.showOkCancelDialog((BaseActivity)getActivity(), AppSession.getSessionString("DOWNLOAD") + " " + AppSession.getSessionString("VIDEO").toLowerCase(), AppSession.getSessionString("WANT_DOWNLOAD"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog, which) -> onDownloadConfirmed(document, dialog, which));
    }

    @Override
    public void showEmailSent(String title, String message)
    {
        if (getActivity() != null) {
            // The message is the sent text followed by the recipient, and the title is the
            // document name from the model.
            DialogHelper.showErrorDialog((BaseActivity)getActivity(), title, AppSession.getSessionString("DOCUMENT_MAIL_SENT") + " " + message);
        }
    }

    @Override
    public void showSavedToPhone()
    {
        if (getActivity() != null) {
            DialogHelper.showErrorDialog((BaseActivity)getActivity(), AppSession.getSessionString("INFO"), AppSession.getSessionString("SAVED_TO_PHONE"));
        }
    }

    @Override
    public void showOptionsDialog(ArrayList options)
    {
        // The options are the save and share entries built by the presenter.
        new OptionsDialog(getActivity(), AppSession.getSessionString("CHOOSE_OPTION"), "", options, true, false, false).show();
    }
}
