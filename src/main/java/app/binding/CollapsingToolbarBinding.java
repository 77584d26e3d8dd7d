/*
 * Binds the collapsing_toolbar layout, a CoordinatorLayout root whose eight looked-up children
 * include an app bar, a collapsing toolbar, a toolbar, an image, a grid and a nested scroll view.
 * The one-argument inflate delegates to the three-argument form, which inflates the tree and then
 * calls bind. bind resolves the children in a fixed order and fails on the first one that is
 * absent. Callers reach the tree through getRoot and the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CollapsingToolbarBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final ImageView image;

  public final LinearLayout contentLayout;

  public final GridLayout gridLayout;

  public final NestedScrollView scrollView;

  public final TextViewCF titleView;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  private CollapsingToolbarBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView image,
      LinearLayout contentLayout, GridLayout gridLayout, NestedScrollView scrollView,
      TextViewCF titleView, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
    this.root = root;
    this.appBar = appBar;
    this.image = image;
    this.contentLayout = contentLayout;
    this.gridLayout = gridLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root has
   * none until it is added somewhere; because attachToParent is false, addView is never reached.
   */
  public static CollapsingToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingToolbarBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error code below with id still
    // set to the view being sought.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewFinder.findView(rootView, R.id.appBar);
      if (appBar != null) {
        id = R.id.image;
        ImageView image = ViewFinder.findView(rootView, R.id.image);
        if (image != null) {
          id = R.id.emptyView;
          // contentLayout is resolved from R.id.emptyView, not from an ID of the same name; a
          // layout change must keep a LinearLayout under that ID.
          LinearLayout contentLayout = ViewFinder.findView(rootView, R.id.emptyView);
          if (contentLayout != null) {
            id = R.id.grid_layout;
            GridLayout gridLayout = ViewFinder.findView(rootView, R.id.grid_layout);
            if (gridLayout != null) {
              id = R.id.scrollView;
              NestedScrollView scrollView = ViewFinder.findView(rootView, R.id.scrollView);
              if (scrollView != null) {
                id = R.id.titleView;
                TextViewCF titleView = ViewFinder.findView(rootView, R.id.titleView);
                if (titleView != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
                  if (toolbar != null) {
                    id = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = ViewFinder.findView(rootView, R.id.collapsingToolbar);
                    if (collapsingToolbar != null) {
                      return new CollapsingToolbarBinding((CoordinatorLayout) rootView, appBar, image, contentLayout, gridLayout, scrollView, titleView, toolbar, collapsingToolbar);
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
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable; for example, a missing toolbar yields a message ending in the name of
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
