/*
 * Inflates or wraps the tabbed toolbar layout and checks that its tab row, filter button and
 * content frame all exist before handing them out as final fields. inflate passes the new root to
 * bind. bind looks the three views up in a fixed order and builds the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the included_toolbar layout: a row of tabs with a filter button, over the frame
 * (fragment_event) the selected tab's list goes in.
 */
public final class IncludedToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final FrameLayout contentView;

  private IncludedToolbarBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ImageView filterButton, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.filterButton = filterButton;
    this.contentView = contentView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent. addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.included_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the block with the missing view's
    // id. For example, if the tabs are found but not filter_button, the message names
    // filter_button.
    missingId: {
      id = com.valtevel.woworker.R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails here with ClassCastException.
      return new IncludedToolbarBinding((LinearLayout) rootView, tabLayout, filterButton, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
