/*
 * Wraps an inflated activity_main_scheduler tree in typed references. inflate builds the tree and
 * hands its root to bind, which looks up the toolbar once so callers read a field instead of
 * searching again. The one-argument inflate leaves the tree unattached for the caller to place.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.R;

/**
 * Binds the activity_main_scheduler layout: the scheduler shell's toolbar above its fragment
 * container; the tab bar is added to the root.
 */
public final class ActivityMainSchedulerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainSchedulerBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root
    // rather than the parent. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSchedulerBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message gives the missing id's resource name, so a layout without the toolbar fails
      // here at bind time.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainSchedulerBinding((RelativeLayout) rootView, toolbar);
  }
}
