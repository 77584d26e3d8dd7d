/*
 * Inflates or wraps two_text_row and holds its LinearLayout root with two TextViews. inflate
 * delegates to bind. bind looks up text_view and then second_text, and throws a
 * NullPointerException naming the first id whose lookup returns null.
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

public final class TwoTextRowBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private TwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // addView call below is the only place it gets attached.
    View root = inflater.inflate(R.layout.two_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextRowBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // textView1 comes from R.id.text_view and textView2 from R.id.second_text, so the field
      // names do not mirror the ids.
      id = R.id.text_view;
      TextView textView1 = ViewFinder.find(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView textView2 = ViewFinder.find(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Both lookups have passed at this point. The remaining failure is a ClassCastException if
      // the root is not a LinearLayout.
      return new TwoTextRowBinding((LinearLayout) rootView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
