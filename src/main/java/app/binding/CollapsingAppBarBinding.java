/*
 * Binds the CoordinatorLayout screen with an app bar, collapsing toolbar, toolbar, content layout,
 * floating action button, nested scroll view and list. inflate builds the tree from
 * R.layout.singleton_base and calls bind. bind resolves seven children by ID in order and throws a
 * NullPointerException naming the first missing one. getRoot returns the CoordinatorLayout, and
 * every field is final, so the views found at bind time stay fixed for the binding's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class CollapsingAppBarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingAppBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FloatingActionButton fabButton,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.fabButton = fabButton;
    this.nestedScroll = nestedScroll;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. The inflated root then gets no layout parameters from a
   * parent and must be added to a container by the caller.
   */
  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout parameters. With attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.singleton_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingAppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first failure ends them. If both fabButton and toolbar
    // are missing, id holds fabButton at the break, so only that name is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // contentLayout is found through the ID appBarContent, so the field and ID names differ.
      id = R.id.appBarContent;
      RelativeLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fabButton;
      FloatingActionButton fabButton = ViewFinder.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewFinder.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // collapsingToolbar is looked up last, although the constructor takes it fourth.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException only after all seven
      // lookups succeed.
      return new CollapsingAppBarBinding((CoordinatorLayout) rootView, appBarLayout, contentLayout,
          collapsingToolbar, fabButton, nestedScroll, recyclerList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
