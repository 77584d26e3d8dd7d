/*
 * Binds the row_two_text layout and exposes its primary and secondary text views. inflate attaches
 * only on request and always passes the root to bind, which checks both IDs in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RowTwoTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private RowTwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static RowTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind sees the row whether or not it is then added to
    // parent.
    View root = inflater.inflate(R.layout.row_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTwoTextBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    // The ID stored before each lookup names the view reported when the block is left by break;
    // primary_text is checked first, so a row missing both views reports primary_text.
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewFinder.findChildViewById(rootView, R.id.primary_text);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewFinder.findChildViewById(rootView, R.id.secondary_text);
      if (secondaryText == null) {
        break missingId;
      }

      return new RowTwoTextBinding((LinearLayout) rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
