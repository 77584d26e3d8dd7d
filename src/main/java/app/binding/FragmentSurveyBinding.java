/*
 * Wraps an inflated fragment_survey layout and exposes its single required list view. inflate
 * creates the tree detached, optionally adds it to parent and hands it to bind, which throws if
 * survey_post_list is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;
import util.ViewFinder;

/**
 * Holds the views of fragment_survey: the survey's list of cards, a list that plays the video of the card in view.
 */
public final class FragmentSurveyBinding {
    private final LinearLayout root;
    public final VideoPlayerRecyclerView basePostListView;

    /**
     * Only bind calls this, once the list view is known to be present.
     */
    private FragmentSurveyBinding(LinearLayout root, VideoPlayerRecyclerView basePostListView) {
        this.root = root;
        this.basePostListView = basePostListView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSurveyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.survey_post_list;
            // This is the only lookup, so a failure here always names survey_post_list in the
            // message below.
            VideoPlayerRecyclerView basePostListView = ViewFinder.findChildView(rootView, id);
            if (basePostListView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentSurveyBinding((LinearLayout) rootView, basePostListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
