/*
 * Binds the three_label layout, a LinearLayout root with an icon and three text views, to one
 * object exposing them. inflate builds the tree and passes the root to bind. bind finds the
 * children by id and throws on the first one missing. contentLayout is the root itself, so the
 * root view is reached through that field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ThreeLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewCF labelOne;

  @NonNull
  public final TextViewCF labelTwo;

  @NonNull
  public final TextViewCF labelThree;

  private ThreeLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull TextViewCF labelOne,
      @NonNull TextViewCF labelTwo, @NonNull TextViewCF labelThree) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @NonNull
  public static ThreeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. Parent only supplies layout params, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.three_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeLabelBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.three_label_icon;
      ImageView iconImage = ViewFinder.findChild(rootView, R.id.three_label_icon);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast after the icon lookup. A missing icon is reported first; otherwise a root
      // that is not a LinearLayout throws ClassCastException here, before the labels are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.label_one;
      TextViewCF labelOne = ViewFinder.findChild(rootView, R.id.label_one);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextViewCF labelTwo = ViewFinder.findChild(rootView, R.id.label_two);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextViewCF labelThree = ViewFinder.findChild(rootView, R.id.label_three);
      if (labelThree == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object.
      return new ThreeLabelBinding((LinearLayout) rootView, iconImage, contentLayout, labelOne,
          labelTwo, labelThree);
    }
    // Builds the exception message from the resource name of the first missing id, for example
    // label_two when label_one was found but label_two was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
