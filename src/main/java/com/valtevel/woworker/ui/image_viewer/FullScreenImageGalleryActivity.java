package com.valtevel.woworker.ui.image_viewer;

import app.base.BaseActivity;

import app.binding.CommentPagerBinding;

import app.multimedia2.MultimediaContract;
import app.multimedia2.MultimediaPagerAdapter;
import app.multimedia2.MultimediaPresenter;
import app.multimedia2.MultimediaView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.util.Pair;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageGalleryActivity extends BaseActivity implements MultimediaView, CommentView.CommentViewListener {

    private CommentPagerBinding binding;
    private MultimediaContract presenter;


    /**
     * Configures the support action bar, if present.
     */
    private void initToolbar() {
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Page change listener for the view pager.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        /**
         * Moves the presenter, the view pager and the point indicator to the given position.
         *
         * @param position The page position.
         */
        @Override
        public void onPageSelected(int position) {
            // On each page change the presenter is told the position through removeItem before the
            // pager and indicator move.
            presenter.removeItem(position);
            binding.pagerView.setCurrentItem(position);
            binding.pointsView.setSelectedPoint(position);
        }

    };

    /**
     * Category goes in under "category_id"; "message" always starts empty so the comment view
     * starts blank.
     */
    public static void start(Activity activity, Category category, int position, int isDownloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("message", "");
        intent.putExtra("category_id", category);

        intent.putExtra("isDownloadDisabled", isDownloadDisabled);

        androidx.core.content.ContextCompat.startActivity(activity, intent, null);
    }

    public static void startWithImages(Activity activity, ArrayList images, ImageView imageView, boolean isTransitionActive, int position, int isDownloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_IMAGES", images);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("message", "");
        intent.putExtra("isDownloadDisabled", isDownloadDisabled);

        Bundle options = null;
        if(isTransitionActive) {
            // The transition options object is built and the intent below is started with it.
            options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) imageView, "TRANSITION_NAME_PHOTO")).toBundle();
        }

        androidx.core.content.ContextCompat.startActivity(activity, intent, options);
    }

    public static void startWithMultimedia(Activity activity, List multimediaFiles, ImageView imageView, boolean isTransitionActive, int position, int isDownloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_MULTIMEDIA", (ArrayList) multimediaFiles);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("message", "");
        intent.putExtra("isDownloadDisabled", isDownloadDisabled);

        Bundle options = null;
        if(isTransitionActive) {
            options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) imageView, "TRANSITION_NAME_PHOTO")).toBundle();
        }

        androidx.core.content.ContextCompat.startActivity(activity, intent, options);
    }

    public boolean isDownloadEnabled() {
        return presenter.isDownloadEnabled();
    }

    /**
     * Updates the comment section with the provided message.
     *
     * @param message The comment text to display.
     */
    @Override
    public void setMessage(String message) {
        binding.commentView.setText(message);
    }

    /**
     * Sets the visibility of the comment view.
     *
     * @param visibility True to show the comment view, false to hide it.
     */
    @Override
    public void setCommentVisible(boolean visibility) {
        if(visibility) {
            binding.commentView.applyReadOnlyStyle();
            binding.commentView.setICommentView(this);
            binding.commentView.markTextEdited();
            binding.commentView.setAllowEmptySend(true);
            binding.commentView.setReactionSelected(false);
            binding.commentView.setMediaButton(true);
        } else {
            binding.commentView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the view pager with the specified adapter and position indicators.
     *
     * @param adapter The adapter for the view pager.
     * @param currentPosition The current position to display.
     * @param totalImages The total number of images.
     */
    @Override
    public void setPagerAdapter(MultimediaPagerAdapter adapter, int currentPosition, int totalImages) {
        binding.pagerView.setAdapter(adapter);
        // Registered here and removed only in onDestroy; calling this more than once would
        // register the listener again.
        binding.pagerView.registerOnPageChangeCallback(pageChangeListener);

        // Jumps to the start page without smooth scrolling, so no page change animation runs on
        // opening.
        binding.pagerView.setCurrentItem(currentPosition, false);
        binding.pointsView.setSelectedPoint(currentPosition);
        binding.pointsView.setTotalPoints(totalImages);
    }

    /**
     * Sends a local broadcast indicating the user is not writing.
     */
    @Override
    public void onInputEmpty() {
        Intent intent = new Intent("manageWritingText");
        // 0 means not writing and 1 means writing; receivers of "manageWritingText" read
        // "isWriting" as an int.
        intent.putExtra("isWriting", 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends a local broadcast indicating the user is writing.
     */
    @Override
    public void onInputTyped() {
        Intent intent = new Intent("manageWritingText");
        intent.putExtra("isWriting", 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Launches the image editor activity for the current image in the view pager.
     */
    @Override
    public void onPhotoClick() {
        int itemPosition = binding.pagerView.getCurrentItem();
        MultimediaFile file = presenter.getFile(itemPosition);
        Intent intent = new Intent(this, ImageEditorActivity.class);
        // The current position goes along so onCropResult knows which file to replace, whatever
        // page the user is on by then.
        intent.putExtra("cropped_uri", Uri.parse(file.getUrl()));
        intent.putExtra("KEY_POSITION", itemPosition);
        launcher.launch(intent, result -> onCropResult(result));
    }

    /**
     * Passes the edited image back to the presenter.
     * Replaces the image at the returned position.
     *
     * @param result The activity result containing the cropped image URI and position.
     */
    private void onCropResult(androidx.activity.result.ActivityResult result) {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri uri = result.getData().getParcelableExtra("cropped_uri");
            // Defaults to -1 when the editor leaves out the position; that value goes to
            // replaceFile unchecked.
            int position = result.getData().getIntExtra("KEY_POSITION", -1);
            presenter.replaceFile(uri, position);
        }
    }

    /**
     * Not handled by this screen.
     */
    @Override
    public void onCameraClick() {
    }

    /**
     * Not handled by this screen.
     */
    @Override
    public void onExtraClick() {
    }

    /**
     * Not handled by this screen.
     *
     * @param uri The URI of the selected image.
     */
    @Override
    public void onImageSelected(Uri uri) {
    }

    /**
     * Initializes the activity state and sets up the user interface.
     * Configures the layout, toolbar, and presenter for image gallery display.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CommentPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        initToolbar();

        presenter = new MultimediaPresenter(this);

        // The presenter reads positions, images or multimedia, and the download flag from these
        // extras before start() builds the pager.
        if(getIntent() != null) presenter.restoreState(getIntent().getExtras());

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        removePageListener();
    }

    /**
     * Helper method to un-register the pager listener.
     */
    private void removePageListener() {
        // Matches the registration in setPagerAdapter; the binding is still set at this point
        // because removePageListener runs after super.onDestroy.
        binding.pagerView.unregisterOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Handles user navigation to the previous screen.
     * Returns the current comment text to the caller with the cancel result code.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // 137 sends back the draft comment on back so the caller can keep it; 138 from
        // onSendComment also includes the URLs.
        i.putExtra("message", binding.commentView.getText());
        setResult(137, i);

        super.onBackPressed();
    }

    /**
     * Processes the user's request to send a comment.
     * Retrieves the image URLs and comment text to send back to the calling activity.
     *
     * @param reaction The reaction type selected by the user (unused in this implementation).
     * @param message The optional message text accompanying the reaction (unused in this implementation).
     */
    @Override
    public void onSendComment(Reaction reaction, String message) {
        ArrayList<String> urlList = presenter.getUrls();

        Intent i = new Intent();
        i.putExtra("message", binding.commentView.getText());
        // The URLs come from the presenter, so they include any images swapped in through the
        // editor.
        i.putStringArrayListExtra("uri", urlList);

        setResult(138, i);
        this.finish();
    }

    /**
     * Provides this activity as a FragmentActivity.
     *
     * @return This activity instance.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
