/*
 * Inflates or wraps one profile information row and exposes its icon, name, verified label, type
 * icon and action icon as final fields. inflateWithParent creates the row and passes it to bind.
 * bind checks the five ids in order and throws a NullPointerException naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Holds the views of one profile information row (profile_child layout): its icon, name,
 * verified label, type icon and action icon.
 */
public final class ProfileChildBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final TextView verifiedLabel;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView actionIcon;

  private ProfileChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextViewCF name,
      @NonNull TextView verifiedLabel, @NonNull ImageView typeIcon, @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.verifiedLabel = verifiedLabel;
    this.typeIcon = typeIcon;
    this.actionIcon = actionIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this method is named inflateWithParent. It inflates against parent
   * without attaching so the row takes parent's layout params. It adds the row only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ProfileChildBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileChildBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id. A break therefore leaves the block with the missing view's
    // id: if verified_label is absent, the message names it, and the type and action icons are
    // never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.name;
      TextViewCF name = ViewFinder.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.verified_label;
      TextView verifiedLabel = ViewFinder.findChildViewById(rootView, id);
      if (verifiedLabel == null) {
        break missingId;
      }
      id = R.id.type_icon;
      ImageView typeIcon = ViewFinder.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.action_icon;
      ImageView actionIcon = ViewFinder.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      // The row's root is cast to LinearLayout, so a layout with another top element throws
      // ClassCastException here.
      return new ProfileChildBinding((LinearLayout) rootView, icon, name, verifiedLabel, typeIcon, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
