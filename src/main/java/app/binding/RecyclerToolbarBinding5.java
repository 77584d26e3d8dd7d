/*
 * Binds a ConstraintLayout screen with a toolbar, a list and an action button, inflated from
 * R.layout.length_hit_list_layout. bind resolves the three children by ID and throws a
 * NullPointerException naming the first one missing. getRoot returns the ConstraintLayout so it
 * can be set as content or added to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class RecyclerToolbarBinding5 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerToolbarBinding5(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView actionButton, @NonNull RecyclerView itemList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root without parent layout parameters.
   */
  @NonNull
  public static RecyclerToolbarBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.length_hit_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding5 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // actionButton comes from the ID listActionButton and itemList from recyclerList, so the
      // field names differ from the layout IDs.
      id = R.id.listActionButton;
      ButtonView actionButton = ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView itemList = ViewFinder.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new RecyclerToolbarBinding5((ConstraintLayout) rootView, actionButton, itemList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
