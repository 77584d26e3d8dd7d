/*
 * Binds the activity_fab_menu_demo layout rooted at a ConstraintLayout, exposing a floating action
 * button, a FABRevealMenu, a RecyclerView and a toolbar. inflate with only an inflater passes a
 * null parent and no attach; the longer form attaches when asked. bind resolves the four views in
 * a fixed order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class FabMenuBinding {
  public final FloatingActionButton fabButton;

  public final FABRevealMenu fabMenu;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private final ConstraintLayout rootView;

  private FabMenuBinding(ConstraintLayout rootView, FloatingActionButton fabButton,
      FABRevealMenu fabMenu, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fabButton = fabButton;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FabMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FabMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the view is added with
    // parent.addView afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_fab_menu_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FabMenuBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fabButton;
      FloatingActionButton fabButton = ViewFinder.findView(rootView, R.id.fabButton);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FABRevealMenu fabMenu = ViewFinder.findView(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findView(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so if both it and the recycler are missing the message
      // names recyclerView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after every lookup succeeds; another root type
      // throws ClassCastException here.
      return new FabMenuBinding((ConstraintLayout) rootView, fabButton, fabMenu, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
