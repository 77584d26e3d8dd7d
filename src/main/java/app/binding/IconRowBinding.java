/*
 * Binds a LinearLayout-rooted row to two typed, final children, an ImageView and a TextViewCF.
 * inflate builds the tree from a layout resource and passes it to bind. bind looks up both
 * children by ID and returns a complete binding only when each is found, and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class IconRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextViewCF titleTextView;

  private IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
                         @NonNull TextViewCF titleTextView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131558862, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw with id unchanged. If only the icon lookup
    // fails, the message names 2131362543's resource.
    missingId: {
      id = 2131362543;
      ImageView iconImage = ViewFinder.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363413;
      TextViewCF titleTextView = ViewFinder.findChildView(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new IconRowBinding((LinearLayout) rootView, iconImage,
              titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
