/*
 * Binds the collapsing_toolbar layout, whose root must be a CoordinatorLayout, to its app bar,
 * collapsing toolbar, toolbar, scroll view, expandable list, content area and two floating action
 * buttons. bind finds eight required views in a fixed order and throws a NullPointerException
 * naming the first one missing. inflate creates the layout and feeds its root to bind, and getRoot
 * exposes that root.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CustomExpandableListView;

import util.ViewFinder;

public final class CollapsingToolbarBinding2 {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Filled from R.id.mainContent.
   */
  public final RelativeLayout content;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FloatingActionButton fab;

  public final FloatingActionButton fabSecondary;

  public final CustomExpandableListView list;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  private CollapsingToolbarBinding2(CoordinatorLayout rootView, AppBarLayout appBar,
      RelativeLayout content, FloatingActionButton fab, CustomExpandableListView list,
      FloatingActionButton fabSecondary, NestedScrollView scrollView, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.fab = fab;
    this.list = list;
    this.fabSecondary = fabSecondary;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which view the error names: appBar, mainContent, fab, list,
    // fabSecondary, scrollView, toolbar, collapsingToolbar. With fab missing, id is R.id.fab when
    // control breaks out, whatever else is also absent.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewFinder.find(rootView, R.id.appBar);
      if (appBar != null) {
        id = R.id.mainContent;
        RelativeLayout content = ViewFinder.find(rootView, R.id.mainContent);
        if (content != null) {
          id = R.id.fab;
          FloatingActionButton fab = ViewFinder.find(rootView, R.id.fab);
          if (fab != null) {
            id = R.id.list;
            CustomExpandableListView list = ViewFinder.find(rootView, R.id.list);
            if (list != null) {
              id = R.id.fabSecondary;
              FloatingActionButton fabSecondary = ViewFinder.find(rootView, R.id.fabSecondary);
              if (fabSecondary != null) {
                id = R.id.scrollView;
                NestedScrollView scrollView = ViewFinder.find(rootView, R.id.scrollView);
                if (scrollView != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
                  if (toolbar != null) {
                    id = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(rootView, R.id.collapsingToolbar);
                    if (collapsingToolbar != null) {
                      return new CollapsingToolbarBinding2((CoordinatorLayout) rootView, appBar, content, fab, list, fabSecondary, scrollView, toolbar, collapsingToolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CollapsingToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own CoordinatorLayout root,
    // which bind casts, while passing parent still lets it get layout params from parent.
    // Attaching then happens through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
