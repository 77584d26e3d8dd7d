/*
 * Binds a LinearLayout-rooted row to five typed, final children: an ImageView, three TextViews and
 * a LinearLayout. inflate creates the tree from a layout resource with a caller-chosen parent and
 * attach flag, then calls bind. bind looks up each child by ID in ascending order and returns a
 * complete binding, or throws on the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

public final class UserRowBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView profileTextView;

  /**
   * A LinearLayout found by ID inside the tree. It is a separate object from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout rowView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Only stores the references. bind has already ensured each one is non-null, and the private
   * constructor keeps bind as the only way in.
   */
  private UserRowBinding3(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nameTextView,
      @NonNull TextView profileTextView, @NonNull LinearLayout rowView,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameTextView = nameTextView;
    this.profileTextView = profileTextView;
    this.rowView = rowView;
    this.statusTextView = statusTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
    // No attaching by the inflater; parent only shapes the root's layout parameters. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558725, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding3 bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves its ID in id and breaks to the throw. If profileTextView and
    // statusTextView were both absent, only 2131363012 would be reported, because that lookup runs
    // first.
    missingId: {
      id = 2131362560;
      ImageView avatarImage = ViewFinder.findChildView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362622;
      TextView nameTextView = ViewFinder.findChildView(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131363012;
      TextView profileTextView = ViewFinder.findChildView(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = 2131363089;
      LinearLayout rowView = ViewFinder.findChildView(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = 2131363503;
      TextView statusTextView = ViewFinder.findChildView(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though every
      // child was found.
      return new UserRowBinding3((LinearLayout) rootView, avatarImage, nameTextView, profileTextView,
          rowView, statusTextView);
    }
    // The message carries the failing view's resource name. The exception type is
    // NullPointerException, regardless of which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
