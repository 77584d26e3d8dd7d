/*
 * Binds the expandable_list layout, a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar, a toolbar, a header, a nested scroll view and a CustomExpandableListView. Both inflate
 * overloads end in bind. bind checks the six children in order and either returns a complete
 * binding or throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CustomExpandableListView;

import util.ViewFinder;

public final class ExpandableListBinding3 {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final RelativeLayout header;

  public final CustomExpandableListView expandableList;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  private ExpandableListBinding3(CoordinatorLayout root, AppBarLayout appBar,
      RelativeLayout header, CustomExpandableListView expandableList, NestedScrollView scrollView,
      Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
    this.root = root;
    this.appBar = appBar;
    this.header = header;
    this.expandableList = expandableList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The result is never attached; the caller must add getRoot() to a hierarchy itself.
   */
  public static ExpandableListBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpandableListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpandableListBinding3 bind(View rootView) {
    int id;
    // Lookups run appBar, header, expandableList, scrollView, toolbar, collapsingToolbar; only the
    // first missing view is reported, so a layout lacking both header and toolbar fails naming
    // header.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewFinder.findView(rootView, R.id.appBar);
      if (appBar != null) {
        id = R.id.header;
        RelativeLayout header = ViewFinder.findView(rootView, R.id.header);
        if (header != null) {
          id = R.id.expandableList;
          CustomExpandableListView expandableList = ViewFinder.findView(rootView, R.id.expandableList);
          if (expandableList != null) {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewFinder.findView(rootView, R.id.scrollView);
            if (scrollView != null) {
              id = R.id.toolbar;
              Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
              if (toolbar != null) {
                id = R.id.collapsingToolbar;
                CollapsingToolbarLayout collapsingToolbar = ViewFinder.findView(rootView, R.id.collapsingToolbar);
                if (collapsingToolbar != null) {
                  // A root that is not a CoordinatorLayout makes this cast throw
                  // ClassCastException rather than the missing-view exception.
                  return new ExpandableListBinding3((CoordinatorLayout) rootView, appBar, header, expandableList, scrollView, toolbar, collapsingToolbar);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, so callers that want to catch layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
