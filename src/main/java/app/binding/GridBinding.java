/*
 * Binds the grid_view layout, a LinearLayout root with a GridLayout, a nested LinearLayout and a
 * TextViewCF. Besides the three-argument inflate, a one-argument overload inflates with no parent.
 * bind checks the three children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class GridBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextViewCF emptyText;

  private GridBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull LinearLayout listLayout, @NonNull TextViewCF emptyText) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.listLayout = listLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from. attachToParent
    // is false, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the returned view equal to the inflated root; attaching, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridLayout;
      GridLayout gridLayout = (GridLayout) ViewFinder.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // emptyText is read from the message_text id, the same id CfTextBinding uses for its text
      // view.
      id = R.id.message_text;
      TextViewCF emptyText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // bind accepts any View, so the LinearLayout root type is only checked here, at run time.
      return new GridBinding((LinearLayout) rootView, gridLayout, listLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
