/*
 * Binds the wall_header_item layout: a ConstraintLayout root holding a LinearLayout, a TextView
 * and a HeaderItemWall, found by the header_content, header_text and header ids. inflate always
 * goes through bind, which stops at the first id with no view and throws a NullPointerException
 * naming it. Otherwise bind returns a binding whose final fields keep those three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

public final class HeaderWallItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView text;

  @NonNull
  public final HeaderItemWall header;

  private HeaderWallItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView text, @NonNull HeaderItemWall header) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
    this.header = header;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's LayoutParams; attaching, if asked for, is done by the
    // addView just after, which needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.wall_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWallItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the code after the block knows which id failed.
    int id;
    missingId: {
      id = com.valtevel.woworker.R.id.header_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.header_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.header;
      HeaderItemWall header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HeaderWallItemBinding((ConstraintLayout) rootView, content, text, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
