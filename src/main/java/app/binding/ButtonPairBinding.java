/*
 * Wraps a row layout whose ConstraintLayout root holds a message text and a row with two buttons,
 * and exposes each as a final field. inflate builds the tree from the message-row layout and hands
 * it to bind. bind resolves the children in a fixed order, primary button first, and stops at the
 * first missing one. It reports that one by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ButtonPairBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView secondaryButton;

  private ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonRow, @NonNull TextView messageText,
      @NonNull ButtonView primaryButton, @NonNull ButtonView secondaryButton) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done by hand, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_activity_property_selection_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When several IDs are missing, only the first in this order is reported. If both buttons are
    // absent, the message names primaryButton.
    missingId: {
      id = R.id.primaryButton;
      ButtonView primaryButton = ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonView secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // buttonRow is filled from the view with ID mainContainer, so the field name and the layout
      // ID differ. A new lookup target means changing the ID here, not renaming the field.
      id = R.id.mainContainer;
      LinearLayout buttonRow = ViewFinder.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Constructor arguments follow the declared parameter order, not the lookup order. The root
      // must be a ConstraintLayout or the cast throws.
      return new ButtonPairBinding((ConstraintLayout) rootView, buttonRow, messageText,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
