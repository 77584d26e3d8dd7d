/*
 * Binds the toolbar_togglebutton layout, whose root is a ConstraintLayout, and exposes its button,
 * title, body and toolbar. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates unattached and adds the root to parent on request. bind checks the
 * four views in order and throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ToolbarButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
      @NonNull TextView title, @NonNull LinearLayout body, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.body = body;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_togglebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    // Lookups run button, title, body, toolbar, and id holds the ID last tried, so if title and
    // toolbar are both absent the error names title.
    missingId: {
      id = R.id.button;
      ButtonView button = ViewFinder.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewFinder.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the four found children are stored as they are.
      return new ToolbarButtonBinding((ConstraintLayout) rootView, button, title, body, toolbar);
    }
    // getResourceName turns the stored numeric ID into its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
