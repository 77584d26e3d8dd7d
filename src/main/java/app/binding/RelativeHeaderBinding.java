/*
 * Binds a ConstraintLayout layout that holds a RelativeLayout and a TextView. inflate creates the
 * view and calls bind, which requires both children and throws with the missing one's name
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

public final class RelativeHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView titleText;

  private RelativeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rowLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. Any requested attachment
    // follows by hand, and it needs a non-null parent.
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The RelativeLayout is checked first, so it is the one reported when both views are missing.
    missingId: {
      id = 2131362604;
      RelativeLayout rowLayout = ViewFinder.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131363413;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new RelativeHeaderBinding((ConstraintLayout) rootView, rowLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
