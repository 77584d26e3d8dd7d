/*
 * Binds a LinearLayout holding a text field and a label, inflated from
 * R.layout.single_button_layout. bind finds both children by ID and throws a NullPointerException
 * naming the first one missing.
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
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class TextFieldBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF inputField;

  @NonNull
  public final TextView labelText;

  private TextFieldBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF inputField,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.labelText = labelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. Attaching happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // inputField is checked first. If both views are missing, the error names inputField and
    // labelText is never looked up.
    missingId: {
      id = R.id.inputField;
      TextViewCF inputField = ViewFinder.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException after both lookups succeed.
      return new TextFieldBinding((LinearLayout) rootView, inputField, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
