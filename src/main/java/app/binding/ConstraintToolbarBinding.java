/*
 * Binds the constraint_toolbar layout: a ConstraintLayout root holding a toolbar and an included
 * content view that is itself bound by RefreshableListBinding. bind resolves the content view
 * first, delegates it, then checks the toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ConstraintToolbarBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the included layout's children.
   */
  public final RefreshableListBinding contentLayout;

  public final Toolbar toolbar;

  private ConstraintToolbarBinding(ConstraintLayout rootView, RefreshableListBinding contentLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      View contentLayout = ViewFinder.findView(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      // Runs before the toolbar check, so a view missing inside the included layout throws from
      // RefreshableListBinding.bind even when the toolbar is missing as well.
      RefreshableListBinding binding_contentLayout = RefreshableListBinding.bind(contentLayout);
      Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      return new ConstraintToolbarBinding((ConstraintLayout) rootView, binding_contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
