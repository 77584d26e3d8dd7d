/*
 * Binds the image_grid_item layout, a ConstraintLayout root with five icon images, title, subtitle
 * and caption text views, a badge image and a divider. bind performs ten lookups in the order the
 * fields are declared and throws on the first that yields null. inflate is the only way shown to
 * create the views. Unlike most bindings here, this class exposes no getRoot accessor, so callers
 * work through the child fields.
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

public final class ImageGridItemBinding {
  private final ConstraintLayout root;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageView badgeIcon;

  public final TextView captionView;

  public final View divider;

  private ImageGridItemBinding(ConstraintLayout root, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, TextView titleView,
      TextView subtitleView, ImageView badgeIcon, TextView captionView, View divider) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.badgeIcon = badgeIcon;
    this.captionView = captionView;
    this.divider = divider;
  }

  /**
   * The root is inflated detached and attached by hand, so it gets the parent's layout params
   * either way; a true flag requires a non-null parent.
   */
  public static ImageGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGridItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = ViewFinder.findView(rootView, R.id.firstIcon);
      if (firstIcon != null) {
        id = R.id.secondIcon;
        ImageView secondIcon = ViewFinder.findView(rootView, R.id.secondIcon);
        if (secondIcon != null) {
          id = R.id.thirdIcon;
          ImageView thirdIcon = ViewFinder.findView(rootView, R.id.thirdIcon);
          if (thirdIcon != null) {
            id = R.id.fourthIcon;
            ImageView fourthIcon = ViewFinder.findView(rootView, R.id.fourthIcon);
            if (fourthIcon != null) {
              id = R.id.fifthIcon;
              ImageView fifthIcon = ViewFinder.findView(rootView, R.id.fifthIcon);
              if (fifthIcon != null) {
                // Three fields take IDs with other names: titleView from R.id.nameView, badgeIcon
                // from R.id.badge and captionView from R.id.timeView.
                id = R.id.nameView;
                TextView titleView = ViewFinder.findView(rootView, R.id.nameView);
                if (titleView != null) {
                  id = R.id.subtitleView;
                  TextView subtitleView = ViewFinder.findView(rootView, R.id.subtitleView);
                  if (subtitleView != null) {
                    id = R.id.badge;
                    ImageView badgeIcon = ViewFinder.findView(rootView, R.id.badge);
                    if (badgeIcon != null) {
                      id = R.id.timeView;
                      TextView captionView = ViewFinder.findView(rootView, R.id.timeView);
                      if (captionView != null) {
                        // divider is typed as plain View, so the layout is not tied to a
                        // particular view class under R.id.divider.
                        id = R.id.divider;
                        View divider = ViewFinder.findView(rootView, R.id.divider);
                        if (divider != null) {
                          // The ten children are passed in declaration order; swapping two
                          // arguments of the same type, such as two icons, would compile but bind
                          // the wrong views.
                          return new ImageGridItemBinding((ConstraintLayout) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, titleView, subtitleView, badgeIcon, captionView, divider);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if fourthIcon is missing, the first three lookups succeed, id becomes
    // R.id.fourthIcon, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
