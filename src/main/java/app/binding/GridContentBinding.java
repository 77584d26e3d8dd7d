/*
 * Holds typed references to the nine views of the grid_content layout: two linear containers with
 * two images, a grid, a footer, a progress bar and two texts. inflate builds the tree and hands
 * its root to bind. bind resolves each id in a fixed order and builds the binding only when all
 * nine are found. Otherwise it throws a NullPointerException naming the first id whose lookup
 * returned null. getRoot returns the root as a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class GridContentBinding {
    /**
     * Root of the tree, cast to RelativeLayout in bind; a root of any other type fails with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout first;

    /**
     * imageFirst and imageSecond are read from the ids grid_image_first and grid_image_second.
     */
    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final LinearLayout second;

    @NonNull
    public final GridLayout grid;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ProgressBar progress;

    /**
     * textFirst comes from id text_first, while textSecond below comes from id text, not from an
     * id named text_second.
     */
    @NonNull
    public final TextViewCF textFirst;

    @NonNull
    public final TextViewCF textSecond;

    private GridContentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout first,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull LinearLayout second, @NonNull GridLayout grid,
            @NonNull LinearLayout footer, @NonNull ProgressBar progress,
            @NonNull TextViewCF textFirst, @NonNull TextViewCF textSecond) {
        this.rootView = rootView;
        this.first = first;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.second = second;
        this.grid = grid;
        this.footer = footer;
        this.progress = progress;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Returns the root held since construction, unchanged for the binding's lifetime.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root then gets no LayoutParams
     * from a parent until it is added somewhere.
     */
    @NonNull
    public static GridContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false keeps the return value as the layout root rather than the parent, which
     * bind needs; attachment is done after with addView. A null parent with attachToParent true
     * throws a NullPointerException at addView.
     */
    @NonNull
    public static GridContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is first, grid_image_first, grid_image_second, second, grid, footer, progress,
     * text_first, text. The labeled block is left at the first null. For example, if footer and
     * text are both missing, the error names footer, and later ids are never looked up.
     */
    @NonNull
    public static GridContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.first;
            LinearLayout first = ViewFinder.findView(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = R.id.grid_image_first;
            ImageView imageFirst = ViewFinder.findView(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.grid_image_second;
            ImageView imageSecond = ViewFinder.findView(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.second;
            LinearLayout second = ViewFinder.findView(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.grid;
            GridLayout grid = ViewFinder.findView(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewFinder.findView(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findView(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text_first;
            TextViewCF textFirst = ViewFinder.findView(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.text;
            TextViewCF textSecond = ViewFinder.findView(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            return new GridContentBinding((RelativeLayout) rootView, first, imageFirst, imageSecond,
                    second, grid, footer, progress, textFirst, textSecond);
        }
        // Only reachable through a break, so id holds the id that was being resolved when the
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
