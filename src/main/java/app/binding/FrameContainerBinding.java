/*
 * Wraps a RelativeLayout root that holds a single frame container, resolving that child in bind.
 * No inflate method is present, so callers obtain or inflate the root themselves and pass it in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class FrameContainerBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Refers to the same RelativeLayout as the root, because bind passes root for both arguments.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private FrameContainerBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View root) {
        FrameLayout frameContainer = (FrameLayout) ViewFinder.find(root, R.id.mypublications_container);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.mypublications_container));
        }
        // The root is cast only after the container lookup succeeded, so a missing container
        // reports as NullPointerException before any ClassCastException for a wrong root type.
        return new FrameContainerBinding((RelativeLayout) root, frameContainer, (RelativeLayout) root);
    }
}
