/*
 * Wraps a layout rooted at a ScrollView with a TextViewEllipsable, an ImageView, two TextViews, a
 * LinearLayout and a plain View. inflate builds the view and hands it to bind. bind requires all
 * six children before calling the private constructor, and throws with the first missing id's
 * resource name otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewEllipsable;

import util.ViewFinder;

public final class EllipsableScrollBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewEllipsable ellipsableText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView bodyText;

  private EllipsableScrollBinding(@NonNull ScrollView rootView,
      @NonNull TextViewEllipsable ellipsableText, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull View dividerView,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.ellipsableText = ellipsableText;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.bodyText = bodyText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EllipsableScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so that bind receives the ScrollView root, not the
    // parent.
    View root = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EllipsableScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362259;
      // The field is typed as the custom TextViewEllipsable, so this id must belong to that class
      // in the layout.
      TextViewEllipsable ellipsableText = ViewFinder.findChildViewById(rootView, id);
      if (ellipsableText == null) {
        break missingId;
      }

      id = 2131362543;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362975;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363058;
      LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Kept as a plain View because only its presence is checked, not its class.
      id = 2131363283;
      View dividerView = ViewFinder.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363465;
      TextView bodyText = ViewFinder.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ScrollView.
      return new EllipsableScrollBinding((ScrollView) rootView, ellipsableText, imageView,
          titleText, contentLayout, dividerView, bodyText);
    }
    // Only reachable by a break, so id names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
