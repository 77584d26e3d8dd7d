/*
 * Binds the tabs_layout layout, rooted in a RelativeLayout, to an ImageView, a LinearLayout, a
 * FrameLayout and a material TabLayout. inflate takes a parent and an attach flag and hands the
 * root to bind. bind checks the four ids in order and either returns a binding holding all of them
 * or throws, naming the first id that has no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  private TabsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout content, @NonNull FrameLayout container, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.container = container;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent. The
    // flag then decides whether addView runs, and a true flag with a null parent throws there.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it identifies which of icon, content, container
    // or tabs was absent.
    int id;
    missingId: {
      id = com.valtevel.woworker.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new TabsLayoutBinding((RelativeLayout) rootView, icon, content, container, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
