/*
 * Inflates or wraps the row_avatar layout and exposes its avatar image, text container and name
 * view as typed fields. inflate never lets the inflater attach the root; it adds the root to the
 * parent itself when asked, then passes the tree to bind. bind looks each child up in turn and
 * throws a NullPointerException naming the first missing ID, so any binding it returns holds all
 * three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class RowAvatarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextViewCF nameView;

  private RowAvatarBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout textContainer, @NonNull TextViewCF nameView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.textContainer = textContainer;
    this.nameView = nameView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while the parent still supplies
    // layout params, so the same root reaches bind whether or not it is added below.
    View root = inflater.inflate(R.layout.row_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAvatarBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    // Each lookup stores its ID in id first, so a break reaches the throw with the right resource
    // name; getting to the return means every view was found.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewFinder.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewFinder.findChildViewById(rootView, R.id.textContainer);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextViewCF nameView = ViewFinder.findChildViewById(rootView, R.id.nameView);
      if (nameView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new RowAvatarBinding((LinearLayout) rootView, avatar, textContainer, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
