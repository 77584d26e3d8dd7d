/*
 * Binds the avatar_item_2 layout. inflate builds the view tree without attaching it, adds it to
 * the parent only on request, then hands it to bind. bind looks up the avatar image, status icon
 * and name text by id and packs them into a holder whose fields are final. bind can also be called
 * directly on a tree that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AvatarItemBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextViewCF nameText;

  private AvatarItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView statusIcon,
      @NonNull TextViewCF nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
  }

  @NonNull
  public static AvatarItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build layout params for the root from parent. With
    // true the inflater would return parent instead of the inflated root, and bind needs the root,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.avatar_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break out of this block it still holds the id of the
    // first view that was not found, and views are checked in declaration order.
    missingId: {
      id = R.id.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextViewCF nameText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top view is not a RelativeLayout fails here
      // with ClassCastException.
      return new AvatarItemBinding2((RelativeLayout) rootView, avatarImage, statusIcon, nameText);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // statusIcon yields text ending in id/statusIcon rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
