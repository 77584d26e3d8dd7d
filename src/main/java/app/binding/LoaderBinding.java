/*
 * Inflates the loader layout and wraps its LinearLayout root together with two FrameLayout
 * containers and a ProgressBar. Both inflate overloads end in bind, and the private constructor is
 * reached only from there. bind checks top container, progress bar and bottom container in that
 * order and throws for the first that is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import util.ViewFinder;

public final class LoaderBinding {

    /**
     * Returned by getRoot; it is the exact view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout bottomContainer;

    private LoaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topContainer,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout bottomContainer) {
        this.root = rootView;
        this.topContainer = topContainer;
        this.progressBar = progressBar;
        this.bottomContainer = bottomContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than passed to the inflater, so the
        // returned root is always the layout's own root.
        View root = inflater.inflate(R.layout.loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Any failed lookup breaks here and skips the constructor, so fields are never left null.
        missingId: {
            id = R.id.topContainer;
            FrameLayout topContainer = ViewFinder.find(rootView, R.id.topContainer);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.find(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            FrameLayout bottomContainer = ViewFinder.find(rootView, R.id.bottomContainer);
            if (bottomContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new LoaderBinding((LinearLayout) rootView, topContainer, progressBar,
                    bottomContainer);
        }
        // For example, if topContainer resolves but progressBar does not, id is R.id.progressBar
        // and bottomContainer is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
