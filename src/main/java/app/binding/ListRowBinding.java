/*
 * Binds the list_row layout, a RelativeLayout root with name, subtitle and time text views and
 * avatar, icon and badge images. inflate hands the new tree to bind, which resolves the six
 * children and fails on the first missing one. The class has no getRoot accessor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ListRowBinding {
  private final RelativeLayout root;

  public final TextView nameView;

  public final ImageView avatar;

  public final ImageView icon;

  public final TextView subtitleView;

  public final ImageView badge;

  public final TextView timeView;

  private ListRowBinding(RelativeLayout root, TextView nameView, ImageView avatar,
      ImageView icon, TextView subtitleView, ImageView badge, TextView timeView) {
    this.root = root;
    this.nameView = nameView;
    this.avatar = avatar;
    this.icon = icon;
    this.subtitleView = subtitleView;
    this.badge = badge;
    this.timeView = timeView;
  }

  public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching gives the row the parent's layout params, while
    // the flag alone decides attachment.
    View root = inflater.inflate(R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListRowBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is nameView, avatar, icon, subtitleView, badge, timeView; it decides which ID
      // is reported when a layout lacks several views.
      id = R.id.nameView;
      TextView nameView = ViewFinder.findView(rootView, R.id.nameView);
      if (nameView != null) {
        id = R.id.avatar;
        ImageView avatar = ViewFinder.findView(rootView, R.id.avatar);
        if (avatar != null) {
          id = R.id.icon;
          ImageView icon = ViewFinder.findView(rootView, R.id.icon);
          if (icon != null) {
            id = R.id.subtitleView;
            TextView subtitleView = ViewFinder.findView(rootView, R.id.subtitleView);
            if (subtitleView != null) {
              id = R.id.badge;
              ImageView badge = ViewFinder.findView(rootView, R.id.badge);
              if (badge != null) {
                id = R.id.timeView;
                TextView timeView = ViewFinder.findView(rootView, R.id.timeView);
                if (timeView != null) {
                  // The lookups above do not check the root's type, so a layout with another root
                  // type passes all six and fails here with ClassCastException.
                  return new ListRowBinding((RelativeLayout) rootView, nameView, avatar, icon, subtitleView, badge, timeView);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
