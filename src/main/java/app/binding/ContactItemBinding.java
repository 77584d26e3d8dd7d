/*
 * Binds the item_contact layout: inflate builds the LinearLayout tree and passes its root to bind,
 * which looks up three TextViewCF labels, an image, a circular avatar and an inner LinearLayout by
 * id. The six lookups run in a fixed order and the first null aborts with a NullPointerException
 * naming that id, so a binding is returned only after every lookup is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ContactItemBinding {
  public final TextViewCF nameView;

  public final TextViewCF detailView;

  public final ImageView iconView;

  public final CircleImageView avatarView;

  public final LinearLayout container;

  public final TextViewCF statusView;

  private final LinearLayout rootView;

  private ContactItemBinding(LinearLayout rootView, TextViewCF nameView,
      TextViewCF detailView, ImageView iconView,
      CircleImageView avatarView, LinearLayout container,
      TextViewCF statusView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.detailView = detailView;
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.container = container;
    this.statusView = statusView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the root is added with
    // parent.addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast; a root of another type passes every lookup
   * and then fails with ClassCastException at construction.
   */
  public static ContactItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nameView;
      TextViewCF nameView = ViewFinder.findView(rootView, R.id.nameView);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.contactDetailView;
      TextViewCF detailView = ViewFinder.findView(rootView, R.id.contactDetailView);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewFinder.findView(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewFinder.findView(rootView, R.id.avatarView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewFinder.findView(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // statusView is checked last, so a layout missing both container and statusView reports
      // container.
      id = R.id.statusView;
      TextViewCF statusView = ViewFinder.findView(rootView, R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      return new ContactItemBinding((LinearLayout) rootView, nameView, detailView, iconView,
          avatarView, container, statusView);
    }
    // The label missingId and this local share a spelling but live in separate Java namespaces, so
    // they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
