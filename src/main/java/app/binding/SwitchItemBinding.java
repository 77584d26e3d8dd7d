/*
 * Binds the switch_item layout, a LinearLayout holding a Switch and a circular avatar; inflate
 * delegates to bind, which resolves both by id in that order and throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class SwitchItemBinding {
  public final Switch switchView;

  public final CircleImageView avatarView;

  private final LinearLayout rootView;

  private SwitchItemBinding(LinearLayout rootView, Switch switchView,
      CircleImageView avatarView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.avatarView = avatarView;
  }

  public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the root is added with
    // parent.addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switchNotifications;
      Switch switchView = ViewFinder.findView(rootView, R.id.switchNotifications);
      if (switchView == null) {
        break missingId;
      }

      // The avatar id is iconAvatar; with both views missing, only switchNotifications is
      // reported.
      id = R.id.iconAvatar;
      CircleImageView avatarView = ViewFinder.findView(rootView, R.id.iconAvatar);
      if (avatarView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new SwitchItemBinding((LinearLayout) rootView, switchView, avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
