/*
 * Binds the item_user_card layout to typed references for a CircleImageView, an info LinearLayout
 * and a title TextView. inflate builds the tree and forwards its root to bind, which checks the
 * children in image, info, title order. It builds the holder only if all are present and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class UserCardBinding {
	/**
	 * Returned by getRoot; bind casts its argument to LinearLayout, so only a tree with that root
	 * class can be bound.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final CircleImageView itemImage;

	@NonNull public final LinearLayout itemInfo;

	@NonNull public final TextView itemTitle;

	private UserCardBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView itemImage,
			@NonNull LinearLayout itemInfo, @NonNull TextView itemTitle) {
		this.rootView = rootView;
		this.itemImage = itemImage;
		this.itemInfo = itemInfo;
		this.itemTitle = itemTitle;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent supplies layout params for the root while attachToRoot stays false; adding to
		// the parent is done separately and needs a non-null parent.
		View root = inflater.inflate(R.layout.item_user_card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UserCardBinding bind(@NonNull View rootView) {
		// Each lookup leaves the block with the id of the first missing view.
		int id;
		missingId: {
			// If both item_image and item_title are missing, the error names item_image because it
			// is checked first.
			id = R.id.item_image;
			CircleImageView itemImage = ViewFinder.findView(rootView, id);
			if (itemImage == null) {
				break missingId;
			}

			id = R.id.item_info;
			LinearLayout itemInfo = ViewFinder.findView(rootView, id);
			if (itemInfo == null) {
				break missingId;
			}

			id = R.id.item_title;
			TextView itemTitle = ViewFinder.findView(rootView, id);
			if (itemTitle == null) {
				break missingId;
			}

			// Reached only when all three lookups found views; the message path below runs
			// otherwise.
			return new UserCardBinding((LinearLayout) rootView, itemImage, itemInfo, itemTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
