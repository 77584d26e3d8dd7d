/*
 * Wraps the item_avatar layout: inflate builds the view tree and hands its root to bind, which
 * fetches the circular image and the label by id and keeps both in final fields alongside the
 * root. bind checks each lookup for null and throws a NullPointerException naming the first id not
 * found, so a binding is returned only when both views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AvatarItemBinding {
  public final CircleImageView avatarView;

  public final TextView labelView;

  private final LinearLayout rootView;

  private AvatarItemBinding(LinearLayout rootView, CircleImageView avatarView,
      TextView labelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.labelView = labelView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvatarItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from parent while
    // attaching stays under the caller's flag; parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemAvatarView;
      CircleImageView avatarView = ViewFinder.findView(rootView, R.id.itemAvatarView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView labelView = ViewFinder.findView(rootView, R.id.statusView);
      if (labelView == null) {
        break missingId;
      }

      return new AvatarItemBinding((LinearLayout) rootView, avatarView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
