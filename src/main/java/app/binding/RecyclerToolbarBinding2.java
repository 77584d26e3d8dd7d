/*
 * Binds the recycler_toolbar layout, whose root must be a ConstraintLayout, to its title,
 * container, icon, RecyclerView and toolbar. bind checks them in that order and throws a
 * NullPointerException naming the first absent one. inflate creates the layout for bind, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RecyclerToolbarBinding2 {
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final TextView title;

  public final Toolbar toolbar;

  private RecyclerToolbarBinding2(ConstraintLayout rootView, TextView title, LinearLayout container,
      ImageView icon, RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    // With title and container present but icon absent, id is R.id.icon when control breaks out,
    // so the message names icon. A full match returns before the break.
    missingId: {
      id = R.id.title;
      TextView title = ViewFinder.find(rootView, R.id.title);
      if (title != null) {
        id = R.id.container;
        LinearLayout container = ViewFinder.find(rootView, R.id.container);
        if (container != null) {
          id = R.id.icon;
          ImageView icon = ViewFinder.find(rootView, R.id.icon);
          if (icon != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.find(rootView, R.id.recyclerView);
            if (recyclerView != null) {
              id = R.id.toolbar;
              Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
              if (toolbar != null) {
                // The cast to ConstraintLayout runs last, only once all five children are found.
                return new RecyclerToolbarBinding2((ConstraintLayout) rootView, title, container, icon, recyclerView, toolbar);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root instead of parent, which bind needs.
    // addView then attaches it, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
