/*
 * Inflates the story_post layout and binds a button, a story group view, a MediaPost, a progress
 * bar and title and subtitle text views under a ConstraintLayout root. inflate optionally attaches
 * the root and then delegates to bind. bind looks up six ids in order and builds the binding only
 * after every lookup succeeds. Otherwise it throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import util.ViewFinder;

public final class StoryPostBinding {

    /**
     * Accessed through getRoot; it is the same view passed to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ButtonView buttonView;

    @NonNull
    public final GroupStory storyView;

    @NonNull
    public final MediaPost mediaPost;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private StoryPostBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buttonView,
            @NonNull GroupStory storyView, @NonNull MediaPost mediaPost,
            @NonNull ProgressBar progressBar, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = rootView;
        this.buttonView = buttonView;
        this.storyView = storyView;
        this.mediaPost = mediaPost;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoryPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. attachToParent true needs a non-null
        // parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.story_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryPostBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null result breaks out of the block, so no binding is created with a missing child.
        missingId: {
            // Most ids here carry a story prefix the fields lack, but the story and subtitle views
            // use storyView and subtitleView directly.
            id = R.id.storyButtonView;
            ButtonView buttonView = ViewFinder.find(rootView, R.id.storyButtonView);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.storyView;
            GroupStory storyView = ViewFinder.find(rootView, R.id.storyView);
            if (storyView == null) {
                break missingId;
            }

            id = R.id.storyMediaPost;
            MediaPost mediaPost = ViewFinder.find(rootView, R.id.storyMediaPost);
            if (mediaPost == null) {
                break missingId;
            }

            // If the button, story view and media post resolve but this progress bar does not, the
            // title and subtitle lookups are skipped and storyProgressBar is reported.
            id = R.id.storyProgressBar;
            ProgressBar progressBar = ViewFinder.find(rootView, R.id.storyProgressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.storyTitleView;
            TextView titleView = ViewFinder.find(rootView, R.id.storyTitleView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewFinder.find(rootView, R.id.subtitleView);
            if (subtitleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new StoryPostBinding((ConstraintLayout) rootView, buttonView, storyView,
                    mediaPost, progressBar, titleView, subtitleView);
        }
        // id holds the last attempted lookup, which is the one that returned null; its resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
