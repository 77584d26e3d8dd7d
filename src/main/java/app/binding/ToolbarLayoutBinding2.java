/*
 * Inflates the shell layout and resolves its fragment container and toolbar by id. It offers a
 * one-argument inflate for the no-parent case and a three-argument form that can attach the result
 * to a parent. bind checks the two children in order and either returns the holder or throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of the main_messenger layout (the messenger shell). contentLayout is the root itself.
 */
public final class ToolbarLayoutBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarLayoutBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root, which bind needs; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.main_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before id is ever set, so the only ids the error path can report are
      // fragment_container and toolbar. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast targets the AndroidX Toolbar, so a platform android.widget.Toolbar under this id
      // would not pass it.
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout.
      return new ToolbarLayoutBinding2((RelativeLayout) rootView, contentLayout, fragmentContainer,
          toolbar);
    }
    // id was set by whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
