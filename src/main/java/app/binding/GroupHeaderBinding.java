/*
 * Wraps one inflated group_header row and exposes its title and icon as final fields.
 * inflateAttached creates the row, optionally adds it to parent, and passes it to bind. bind
 * checks the title before the icon and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Holds the views of group_header: the title and icon of an expandable list's group row.
 */
public final class GroupHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final ImageView icon;

  private GroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF title, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHeaderBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the binding wraps this row, not parent; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_header_title;
      TextViewCF title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.group_header_icon;
      ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new GroupHeaderBinding((LinearLayout) rootView, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
