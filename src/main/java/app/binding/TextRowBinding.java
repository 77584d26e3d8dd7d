/*
 * Binds the text_row layout to three required text views and an inner row container, each found by
 * its id under the root, which must be a LinearLayout. bind throws a NullPointerException naming
 * the first missing view, and inflate creates the layout for bind.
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

public final class TextRowBinding {
  private final LinearLayout rootView;

  public final TextView first;

  /**
   * Found by R.id.row as a child rather than taken from the root.
   */
  public final LinearLayout row;

  public final TextView second;

  public final TextView third;

  private TextRowBinding(LinearLayout rootView, TextView first, LinearLayout row, TextView second,
      TextView third) {
    this.rootView = rootView;
    this.first = first;
    this.row = row;
    this.second = second;
    this.third = third;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run first, row, second, third. With first present and row missing, id is R.id.row at
    // the break and the message names row.
    missingId: {
      id = R.id.first;
      TextView first = ViewFinder.find(rootView, R.id.first);
      if (first != null) {
        id = R.id.row;
        LinearLayout row = ViewFinder.find(rootView, R.id.row);
        if (row != null) {
          id = R.id.second;
          TextView second = ViewFinder.find(rootView, R.id.second);
          if (second != null) {
            id = R.id.third;
            TextView third = ViewFinder.find(rootView, R.id.third);
            if (third != null) {
              return new TextRowBinding((LinearLayout) rootView, first, row, second, third);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
