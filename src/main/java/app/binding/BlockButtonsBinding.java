/*
 * Binds the block_buttons layout to a holder with two required ButtonView fields, the edit and
 * send buttons. inflate creates the view tree without attaching it and calls bind. bind looks up
 * edit_button first, then send_button, and throws a NullPointerException naming whichever is
 * absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/**
 * Holds the views of block_buttons: the save (edit) and send buttons under a block's questions.
 */
public final class BlockButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView editButton;

  @NonNull
  public final ButtonView sendButton;

  private BlockButtonsBinding(@NonNull LinearLayout rootView, @NonNull ButtonView editButton, @NonNull ButtonView sendButton) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.sendButton = sendButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, the root is added to parent by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.block_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_button;
      ButtonView editButton = ViewFinder.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ButtonView sendButton = ViewFinder.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BlockButtonsBinding((LinearLayout) rootView, editButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
