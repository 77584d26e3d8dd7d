/*
 * Wraps the grid_layout layout, whose root is the only bound view, so grid and getRoot return the
 * same GridLayout. No child lookup happens, and only the three-argument inflate is offered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GridLayoutBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout grid;

  private GridLayoutBinding(@NonNull GridLayout rootView, @NonNull GridLayout grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.valtevel.woworker.R.layout.grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GridLayout throws ClassCastException here.
    GridLayout grid = (GridLayout) rootView;

    return new GridLayoutBinding((GridLayout) rootView, grid);
  }
}
