/*
 * Binds the toolbar_layout tree: a Toolbar plus a nested VideoFabMenuBinding built from the
 * content_binding child. inflate, with or without a parent, creates the tree and passes its root
 * to bind. bind resolves content_binding, wraps it in its own binding, then resolves toolbar_home.
 * It returns the holder only when both lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ToolbarLayoutBinding {
	@NonNull private final ConstraintLayout rootView;

	@NonNull public final VideoFabMenuBinding contentBinding;

	@NonNull public final Toolbar toolbarHome;

	private ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull VideoFabMenuBinding contentBinding,
			@NonNull Toolbar toolbarHome) {
		this.rootView = rootView;
		this.contentBinding = contentBinding;
		this.toolbarHome = toolbarHome;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ToolbarLayoutBinding bind(@NonNull View rootView) {
		// Each lookup leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.content_binding;
			View contentBinding = ViewFinder.findView(rootView, id);
			if (contentBinding == null) {
				break missingId;
			}
			// The nested bind runs before toolbar_home is checked, so any failure inside
			// VideoFabMenuBinding.bind surfaces first, even if toolbar_home is also missing.
			VideoFabMenuBinding binding_contentBinding = VideoFabMenuBinding.bind(contentBinding);

			id = R.id.toolbar_home;
			Toolbar toolbarHome = ViewFinder.findView(rootView, id);
			if (toolbarHome == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout; any other class fails the cast after both
			// lookups pass.
			return new ToolbarLayoutBinding((ConstraintLayout) rootView, binding_contentBinding, toolbarHome);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
