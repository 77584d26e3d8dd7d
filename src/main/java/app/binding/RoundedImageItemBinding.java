/*
 * Exposes an icon, a RoundedImageView photo and a title from the rounded_image_item layout, whose
 * root must be a RelativeLayout. inflate creates the layout, attaches it only when asked and
 * delegates to bind, which requires all three children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.RoundedImageView;

import util.ViewFinder;

public final class RoundedImageItemBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final RoundedImageView roundedPhoto;

  public final TextView title;

  private RoundedImageItemBinding(RelativeLayout rootView, ImageView icon,
      RoundedImageView roundedPhoto, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.roundedPhoto = roundedPhoto;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RoundedImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned root; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.rounded_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fields are found under item_icon, rounded_photo and item_title, in that order; the first null
   * result stops the lookups and the exception names that ID.
   */
  public static RoundedImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rounded_photo;
      RoundedImageView roundedPhoto = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
      if (roundedPhoto == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RoundedImageItemBinding((RelativeLayout) rootView, icon, roundedPhoto, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
