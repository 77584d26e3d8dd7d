/*
 * Inflates or wraps one frame-choice row and exposes its box, image and name. bind looks up the
 * three views in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of one profile frame row (profile_frame_item): the framed box that shows the
 * selection, the frame's image and its name.
 */
public final class ProfileFrameBinding {
  private final LinearLayout rootView;

  public final LinearLayout frameLayout;

  public final ImageView frameImage;

  public final TextView nameText;

  private ProfileFrameBinding(LinearLayout rootView, LinearLayout frameLayout,
      ImageView frameImage, TextView nameText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.frameImage = frameImage;
    this.nameText = nameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent but without attaching so the row gets parent's layout params. It is
    // added by hand only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFrameBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view not found. The throw below
    // names that view; for example, when frame_item_image is missing, frame_item_name is never
    // looked up.
    missingId: {
      id = R.id.frame_item_layout;
      LinearLayout frameLayout = ViewFinder.findView(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.frame_item_image;
      ImageView frameImage = ViewFinder.findView(rootView, id);
      if (frameImage == null) {
        break missingId;
      }
      id = R.id.frame_item_name;
      TextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; another root type throws ClassCastException after all
      // three lookups succeed.
      return new ProfileFrameBinding((LinearLayout) rootView, frameLayout, frameImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
