/*
 * Binds the avatar_row layout, whose root must be a RelativeLayout, into public final fields.
 * inflate builds the layout and hands its root to bind. bind looks up each required child in turn
 * and either returns a fully filled binding or throws a NullPointerException naming the first view
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AvatarRowBinding2 {
  private final RelativeLayout rootView;

  public final CircleImageView avatar;

  public final RelativeLayout content;

  public final ImageView badge;

  public final RelativeLayout info;

  /**
   * Filled from R.id.caption, not from an id matching the field name.
   */
  public final TextView name;

  /**
   * Filled from R.id.itemText.
   */
  public final TextView time;

  private AvatarRowBinding2(RelativeLayout rootView, CircleImageView avatar, RelativeLayout content,
      RelativeLayout info, TextView name, ImageView badge, TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.info = info;
    this.name = name;
    this.badge = badge;
    this.time = time;
  }

  @NonNull
  public static AvatarRowBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and control falls to the break,
    // id names that view. For example, if itemImage and info are found but caption is not, the
    // message reports caption's resource name.
    missingId: {
      id = R.id.itemImage;
      CircleImageView avatar = ViewFinder.find(rootView, R.id.itemImage);
      if (avatar != null) {
        // content is the root itself rather than a looked-up child; the cast throws
        // ClassCastException if the root is not a RelativeLayout.
        RelativeLayout content = (RelativeLayout) rootView;
        id = R.id.info;
        RelativeLayout info = ViewFinder.find(rootView, R.id.info);
        if (info != null) {
          id = R.id.caption;
          TextView name = ViewFinder.find(rootView, R.id.caption);
          if (name != null) {
            id = R.id.rowBadge;
            ImageView badge = ViewFinder.find(rootView, R.id.rowBadge);
            if (badge != null) {
              id = R.id.itemText;
              TextView time = ViewFinder.find(rootView, R.id.itemText);
              if (time != null) {
                return new AvatarRowBinding2((RelativeLayout) rootView, avatar, content, info, name, badge, time);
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

  @NonNull
  public static AvatarRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the layout's own root, which bind needs. Attaching is then done by
    // hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.avatar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
