/*
 * Gives typed access to the views of the form_badge layout: the badge container, its icon and
 * message, and a separate error text. inflate creates the tree and delegates to bind, which
 * resolves the four child ids in turn and stops at the first one that is missing. The root
 * returned by getRoot is expected to be a LinearLayout, and bind casts it without a check.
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

import util.ViewFinder;

/**
 * Binding for form_badge, the line under a form field: a coloured badge (icon and message) and an
 * error text.
 */
public final class BadgeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView errorView;

  private BadgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView iconView, @NonNull TextView messageView, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.messageView = messageView;
    this.errorView = errorView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent
    // rather than a later one.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewFinder.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewFinder.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new BadgeBinding((LinearLayout) rootView, container, iconView, messageView, errorView);
    }
    // Reached only through a break, since the block ends in a return. For example, if container
    // and icon_view are found but message_view is not, id still holds R.id.message_view and the
    // message names it, and error_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
