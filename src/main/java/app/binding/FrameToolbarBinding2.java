/*
 * Binds a layout whose RelativeLayout root holds a content frame and a toolbar. bind casts the
 * root first, then requires the frame and the toolbar in that order. If either is absent it throws
 * a NullPointerException with that id's resource name. The inflate overloads build the hierarchy
 * and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * ViewBinding alternativo para layouts que combinan un {@code FrameLayout} con una {@code Toolbar}.
 */
public final class FrameToolbarBinding2 {
		/**
		 * Holds the same object as contentLayout, because bind passes rootView for both.
		 */
		@NonNull private final RelativeLayout root;

		/** {@code RelativeLayout} raíz del layout. */
		@NonNull public final RelativeLayout contentLayout;

		/** {@code FrameLayout} que aloja el contenido. */
		@NonNull public final FrameLayout frame;

		/** {@code Toolbar} personalizada de la pantalla. */
		@NonNull public final Toolbar toolbar;

    private FrameToolbarBinding2(
        @NonNull RelativeLayout root,
        @NonNull RelativeLayout contentLayout,
        @NonNull FrameLayout frame,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameToolbarBinding2 bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when both children exist.
        RelativeLayout relativeLayoutNewsLayout = (RelativeLayout) rootView;
        int id = R.id.frame_container;
			FrameLayout frame = (FrameLayout) ViewFinder.findView(rootView, id);
			if (frame != null) {
            id = R.id.customToolbar;
					Toolbar toolbar = (Toolbar) ViewFinder.findView(rootView, id);
					if (toolbar != null) {
                // rootView is passed twice, so getRoot() and contentLayout always return the same
                // view.
                return new FrameToolbarBinding2(
                    relativeLayoutNewsLayout,
                    relativeLayoutNewsLayout,
                    frame,
                    toolbar
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameToolbarBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is done after inflation rather than by the inflater, which keeps the returned
        // view the layout's own root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.news_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
