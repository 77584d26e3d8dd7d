/*
 * Inflates or wraps text_row and holds its root LinearLayout with a container LinearLayout and a
 * label TextView. inflate passes the new tree to bind, which resolves container and then label and
 * throws a NullPointerException naming the first id that is absent. These methods carry no
 * nullness annotations.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class TextRowBinding2 {
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  private TextRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  public static TextRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. When attachToParent is true, the addView call below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextRowBinding2 bind(View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // container is looked up before label, so a layout lacking both reports container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewFinder.find(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewFinder.find(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new TextRowBinding2((LinearLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
