/*
 * Wraps a form layout holding a custom ButtonView, a text input, a SwitchCompat, a plain View and
 * a TextView in typed final fields. The one-argument inflate delegates to the three-argument one
 * with no parent. That overload inflates, optionally attaches, then calls bind. bind resolves all
 * five children in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ButtonFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  private ButtonFormBinding(@NonNull RelativeLayout rootView, @NonNull ButtonView buttonView,
      @NonNull EditText inputText, @NonNull SwitchCompat switchView, @NonNull View dividerView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.inputText = inputText;
    this.switchView = switchView;
    this.dividerView = dividerView;
    this.labelText = labelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558617, parent, false);
    // Attaching after inflation keeps the inflated root, not the parent, as the view handed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFormBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below; the first null leaves id set to that view's id and jumps
    // past the return.
    missingId: {
      id = 2131362022;
      ButtonView buttonView = ViewFinder.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131362436;
      EditText inputText = ViewFinder.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362440;
      SwitchCompat switchView = ViewFinder.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131363283;
      // Declared as a plain View, so the lookup succeeds for any widget class that carries this
      // id.
      View dividerView = ViewFinder.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363465;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonFormBinding((RelativeLayout) rootView, buttonView, inputText, switchView,
          dividerView, labelText);
    }
    // Reached only through a break, so id holds an id whose lookup returned null. getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
