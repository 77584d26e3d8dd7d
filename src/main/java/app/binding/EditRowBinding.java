/*
 * Wraps a LinearLayout row containing an EditText, three TextViews and an inner LinearLayout in
 * final fields. inflate creates the view and forwards it to bind. bind checks the five ids in
 * sequence and either constructs the binding or throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

public final class EditRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  private EditRowBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull TextView labelText, @NonNull LinearLayout containerLayout,
      @NonNull TextView valueText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.labelText = labelText;
    this.containerLayout = containerLayout;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row's own root because attachToRoot is false. A parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(2131558898, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRowBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id left at that lookup's id.
    missingId: {
      id = 2131361922;
      EditText inputText = ViewFinder.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362616;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363046;
      LinearLayout containerLayout = ViewFinder.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363162;
      TextView valueText = ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Checked after the value text, so if both are missing the error names the value text.
      id = 2131363159;
      TextView hintText = ViewFinder.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after all the lookups have passed.
      return new EditRowBinding((LinearLayout) rootView, inputText, labelText, containerLayout,
          valueText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
