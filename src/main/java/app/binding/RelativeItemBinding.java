/*
 * Wraps the relative_item layout, a RelativeLayout root with two images, two texts and two nested
 * RelativeLayout sections. inflate creates the tree and bind resolves the six children by ID,
 * throwing at the first missing one, before the private constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RelativeItemBinding {
  private final RelativeLayout rootView;

  public final ImageView actionImage;

  public final ImageView iconImage;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final TextView subtitleText;

  /**
   * Taken from the view with ID itemTitleText, not titleText.
   */
  public final TextView titleText;

  private RelativeItemBinding(RelativeLayout rootView, ImageView iconImage, TextView titleText,
      ImageView actionImage, RelativeLayout leftLayout, RelativeLayout rightLayout,
      TextView subtitleText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the row comes back detached, without layout params from a parent.
   */
  public static RelativeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for error reporting: if both iconImage and subtitleText are absent,
   * the message names iconImage.
   */
  public static RelativeItemBinding bind(View rootView) {
    int id;
    missingId: {
      ImageView iconImage = ViewFinder.findView(rootView, R.id.iconImage);
      if (iconImage == null) {
        id = R.id.iconImage;
        break missingId;
      }
      TextView titleText = ViewFinder.findView(rootView, R.id.itemTitleText);
      if (titleText == null) {
        id = R.id.itemTitleText;
        break missingId;
      }
      ImageView actionImage = ViewFinder.findView(rootView, R.id.actionImage);
      if (actionImage == null) {
        id = R.id.actionImage;
        break missingId;
      }
      RelativeLayout leftLayout = ViewFinder.findView(rootView, R.id.leftLayout);
      if (leftLayout == null) {
        id = R.id.leftLayout;
        break missingId;
      }
      RelativeLayout rightLayout = ViewFinder.findView(rootView, R.id.rightLayout);
      if (rightLayout == null) {
        id = R.id.rightLayout;
        break missingId;
      }
      TextView subtitleText = ViewFinder.findView(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        id = R.id.subtitleText;
        break missingId;
      }
      // Constructor parameters follow lookup order, not field order, so the arguments line up with
      // the ID checks above; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new RelativeItemBinding((RelativeLayout) rootView, iconImage, titleText, actionImage,
          leftLayout, rightLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
