/*
 * Binds the icon_title layout to one object exposing its icon, title and subtitle views. inflate
 * creates the tree and hands the root to bind, which resolves the three children by id and throws
 * on the first one missing. contentLayout and the private root are the same RelativeLayout object,
 * so either reference can be used to change the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class IconTitleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private IconTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent by hand, so bind always gets the layout
    // root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      id = R.id.icon_image;
      ImageView iconImage = ViewFinder.findChild(rootView, R.id.icon_image);
      if (iconImage == null) {
        // Lookups run icon, title, subtitle. The first null one ends the block with id naming it;
        // later views are never checked.
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChild(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewFinder.findChild(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, so both fields refer to one
      // view.
      return new IconTitleBinding((RelativeLayout) rootView, contentLayout, iconImage, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
