/*
 * Binds survey_sortable_question. inflate inflates the layout, and bind resolves the subtitle, the
 * title and the RecyclerView in that order, stopping at the first one missing. The RecyclerView is
 * exposed as is; the binding sets no adapter or layout manager on it and holds only final view
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import util.ViewFinder;

/**
 * Holds the views of survey_sortable_question: an ordering question with its group title and the list to reorder.
 */
public final class SortableQuestionBinding {
    private final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this, after all three lookups succeed.
     */
    private SortableQuestionBinding(LinearLayout root, TextView subtitleView, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SortableQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides the layout params; attachToRoot false keeps the inflated root as the
        // return value.
        View root = inflater.inflate(R.layout.survey_sortable_question, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortableQuestionBinding bind(@NonNull View rootView) {
        // The last id looked up; after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.sortable_question_subtitle;
            TextView subtitleView = ViewFinder.findChildView(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.sortable_question_title;
            TextView titleView = ViewFinder.findChildView(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.sortable_question_list;
            RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // ClassCastException if the layout root is not a LinearLayout.
            return new SortableQuestionBinding((LinearLayout) rootView, subtitleView, titleView, recyclerView);
        }
        // E.g. a missing sortable_question_list puts its package:id/entry name at the end of the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
