/*
 * Binds the activity_coordinator_screen layout rooted at a CoordinatorLayout, exposing its app
 * bar, recycler, nested scroll view and toolbar. The one-argument inflate forwards a null parent
 * and no attach; the three-argument form inflates and then optionally attaches. Both end in bind,
 * which resolves the four views in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class CoordinatorScreenBinding {
  public final AppBarLayout appBarLayout;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  private final CoordinatorLayout rootView;

  private CoordinatorScreenBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, RecyclerView recyclerView,
      NestedScrollView scrollView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout parameters from, and attach
    // is false so parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorScreenBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewFinder.findView(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // The recycler is looked up under recyclerViewContent, so a failure message names that id
      // rather than the field name.
      id = R.id.recyclerViewContent;
      RecyclerView recyclerView = ViewFinder.findView(rootView, R.id.recyclerViewContent);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewFinder.findView(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed; a root that is not a
      // CoordinatorLayout then raises ClassCastException.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, appBarLayout, recyclerView,
          scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
