/*
 * Inflates or wraps a question row made of two frames and exposes the inner frame for callers to
 * fill. bind throws a NullPointerException naming the container id when that frame is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of item_question: a block row, whose container takes the question, comment or buttons view.
 */
public final class ItemQuestionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ItemQuestionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the row gets parent's layout params. It is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required; the labelled block still holds the id so the throw below can name
    // it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView and container are different frames: the root is cast from the inflated view,
      // while the container is the child found by id.
      return new ItemQuestionBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
