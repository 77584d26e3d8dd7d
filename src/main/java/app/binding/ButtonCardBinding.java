/*
 * Inflates the button_card layout, or wraps an existing view tree, and holds its root
 * ConstraintLayout along with the ButtonView and icon found inside it. inflate builds the tree and
 * passes it to bind. bind looks up each required id in turn and builds the binding only when every
 * lookup returns a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ButtonCardBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final ImageView icon;

  private ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it. Attaching is done below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. button_icon is
    // checked before card_button, so if both are absent the message names button_icon.
    missingId: {
      id = R.id.button_icon;
      ImageView icon = ViewFinder.find(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_button;
      ButtonView button = ViewFinder.find(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonCardBinding((ConstraintLayout) rootView, button, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
