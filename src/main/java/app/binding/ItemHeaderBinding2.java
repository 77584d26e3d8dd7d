/*
 * Binds the item_header_2 layout, where content is the ConstraintLayout root itself and the image,
 * title and subtitle are looked up by ID. bind checks headerImage, titleText and subtitleText in
 * that order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ItemHeaderBinding2 {
  private final ConstraintLayout root;

  public final ImageView image;

  public final ConstraintLayout content;

  public final TextView titleView;

  public final TextView subtitleView;

  private ItemHeaderBinding2(ConstraintLayout root, ImageView image, ConstraintLayout content,
      TextView titleView, TextView subtitleView) {
    this.root = root;
    this.image = image;
    this.content = content;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headerImage;
      ImageView image = ViewFinder.findView(rootView, R.id.headerImage);
      if (image != null) {
        // content is not looked up; it is the root cast directly, so it can never be missing, and
        // root and content always refer to the same object.
        ConstraintLayout content = (ConstraintLayout) rootView;
        // id is reassigned only after the image check passes, so a missing image is still reported
        // under R.id.headerImage.
        id = R.id.titleText;
        TextView titleView = ViewFinder.findView(rootView, R.id.titleText);
        if (titleView != null) {
          id = R.id.subtitleText;
          TextView subtitleView = ViewFinder.findView(rootView, R.id.subtitleText);
          if (subtitleView != null) {
            return new ItemHeaderBinding2((ConstraintLayout) rootView, image, content, titleView, subtitleView);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
