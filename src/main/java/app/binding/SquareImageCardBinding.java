/*
 * Binds the square_image_card layout, whose root must be a ConstraintLayout, to its title, square
 * image, icon, subtitle, date and price views. bind looks them up in that order and throws a
 * NullPointerException naming the first missing one. inflate creates the layout and passes its
 * root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.SquareImageView;

import util.ViewFinder;

public final class SquareImageCardBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.avatar and typed as SquareImageView.
   */
  public final SquareImageView image;

  public final ImageView icon;

  /**
   * Filled from R.id.caption.
   */
  public final TextView date;

  public final TextView price;

  public final TextView subtitle;

  public final TextView title;

  private SquareImageCardBinding(ConstraintLayout rootView, TextView title, SquareImageView image,
      ImageView icon, TextView subtitle, TextView date, TextView price) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.icon = icon;
    this.subtitle = subtitle;
    this.date = date;
    this.price = price;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, the same view bind received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageCardBinding bind(@NonNull View rootView) {
    int id;
    // The check order sets which id the error names. If cardTitle is found but avatar is not, id
    // is R.id.avatar at the break, so the message names avatar although the field is image.
    missingId: {
      id = R.id.cardTitle;
      TextView title = ViewFinder.find(rootView, R.id.cardTitle);
      if (title != null) {
        id = R.id.avatar;
        SquareImageView image = ViewFinder.find(rootView, R.id.avatar);
        if (image != null) {
          id = R.id.cardIcon;
          ImageView icon = ViewFinder.find(rootView, R.id.cardIcon);
          if (icon != null) {
            id = R.id.cardSubtitle;
            TextView subtitle = ViewFinder.find(rootView, R.id.cardSubtitle);
            if (subtitle != null) {
              id = R.id.caption;
              TextView date = ViewFinder.find(rootView, R.id.caption);
              if (date != null) {
                id = R.id.price;
                TextView price = ViewFinder.find(rootView, R.id.price);
                if (price != null) {
                  return new SquareImageCardBinding((ConstraintLayout) rootView, title, image, icon, subtitle, date, price);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SquareImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root, not parent. It is then added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.square_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
