/*
 * Binds a screen layout rooted at a ConstraintLayout with a header TextViewCF, a RecyclerView and
 * a toolbar. inflate creates the tree and passes it to bind. bind finds the three children in
 * order and either builds the instance or throws naming the first missing id. getRoot returns the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_track_geolocation}.
 */
public final class RecyclerToolbarBinding6 {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private RecyclerToolbarBinding6(@NonNull ConstraintLayout root,
            @NonNull TextViewCF titleText,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and no attach, so no parent-based layout params are applied.
     */
    @NonNull
    public static RecyclerToolbarBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null for the manual addView.
     */
    @NonNull
    public static RecyclerToolbarBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_track_geolocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If header_text is found but recycler_view is not, id holds recycler_view when the block
     * exits, and the toolbar is never searched.
     */
    @NonNull
    public static RecyclerToolbarBinding6 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.header_text;
            TextViewCF titleText = ViewFinder.findRequiredViewById(rootView, R.id.header_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findRequiredViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findRequiredViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
            return new RecyclerToolbarBinding6((ConstraintLayout) rootView, titleText, recyclerView, toolbar);
        }
        // id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
