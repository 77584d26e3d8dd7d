/*
 * Binds rounded_profile_item, a RelativeLayout root whose ten required children include a rounded
 * cover image, four plain images, a header and a details section. Only the three-argument inflate
 * exists; it inflates detached, attaches afterward on request, and then bind checks each ID in
 * turn and throws on the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.RoundedImageView;

import util.ViewFinder;

public final class RoundedProfileItemBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView coverImage;

  /**
   * Filled from the view with ID labelText, the same ID LinearTextBinding uses for its label in
   * another layout.
   */
  public final TextView dateText;

  /**
   * Typed as plain View, so whatever class the layout declares for dividerView is accepted as is.
   */
  public final View dividerView;

  public final LinearLayout detailsLayout;

  public final ImageView firstImage;

  public final ImageView fourthImage;

  public final RelativeLayout headerLayout;

  public final TextView nameText;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  private RoundedProfileItemBinding(RelativeLayout rootView, View dividerView, TextView nameText,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      RoundedImageView coverImage, RelativeLayout headerLayout, LinearLayout detailsLayout,
      TextView dateText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.nameText = nameText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.coverImage = coverImage;
    this.headerLayout = headerLayout;
    this.detailsLayout = detailsLayout;
    this.dateText = dateText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RoundedProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding later means a non-null parent supplies layout params; with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.rounded_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundedProfileItemBinding bind(View rootView) {
    int id;
    // The first absent view ends the block; for example, with nameText and coverImage both
    // missing, only nameText is reported because it is looked up earlier.
    missingId: {
      View dividerView = ViewFinder.findView(rootView, R.id.dividerView);
      if (dividerView == null) {
        id = R.id.dividerView;
        break missingId;
      }
      TextView nameText = ViewFinder.findView(rootView, R.id.nameText);
      if (nameText == null) {
        id = R.id.nameText;
        break missingId;
      }
      ImageView firstImage = ViewFinder.findView(rootView, R.id.firstImage);
      if (firstImage == null) {
        id = R.id.firstImage;
        break missingId;
      }
      ImageView secondImage = ViewFinder.findView(rootView, R.id.secondImage);
      if (secondImage == null) {
        id = R.id.secondImage;
        break missingId;
      }
      ImageView thirdImage = ViewFinder.findView(rootView, R.id.thirdImage);
      if (thirdImage == null) {
        id = R.id.thirdImage;
        break missingId;
      }
      ImageView fourthImage = ViewFinder.findView(rootView, R.id.fourthImage);
      if (fourthImage == null) {
        id = R.id.fourthImage;
        break missingId;
      }
      RoundedImageView coverImage = ViewFinder.findView(rootView, R.id.coverImage);
      if (coverImage == null) {
        id = R.id.coverImage;
        break missingId;
      }
      RelativeLayout headerLayout = ViewFinder.findView(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      LinearLayout detailsLayout = ViewFinder.findView(rootView, R.id.detailsLayout);
      if (detailsLayout == null) {
        id = R.id.detailsLayout;
        break missingId;
      }
      // Local and field are named dateText, but the ID looked up is labelText, and that is the
      // name the exception message would show.
      TextView dateText = ViewFinder.findView(rootView, R.id.labelText);
      if (dateText == null) {
        id = R.id.labelText;
        break missingId;
      }
      // Every view is non-null by this point; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new RoundedProfileItemBinding((RelativeLayout) rootView, dividerView, nameText,
          firstImage, secondImage, thirdImage, fourthImage, coverImage, headerLayout, detailsLayout,
          dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
