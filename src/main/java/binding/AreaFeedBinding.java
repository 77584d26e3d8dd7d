/*
 * Inflates or wraps an area_feed tree and resolves its two child views once. inflate delegates to
 * bind, and bind either returns a binding with both views or throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

/**
 * Binds the area_feed layout: an area's category tabs above the container of the selected
 * category's fragment.
 */
public final class AreaFeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout container;

  private AreaFeedBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result even when a parent is given, so bind
    // can cast it. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.area_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so a break out of this block leaves id at the
    // first view not found, tab layout before container. The message below names that one.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new AreaFeedBinding((LinearLayout) rootView, tabLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
