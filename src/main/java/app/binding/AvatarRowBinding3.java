/*
 * Gives typed access to the two child views of a view tree whose root is a LinearLayout, held in
 * final fields so callers do not repeat lookups. An instance comes from inflate, which builds the
 * tree from a layout resource and passes it to bind, or from bind on a view that already exists.
 * bind resolves each child by resource ID and either returns a complete binding or throws, so it
 * never returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

public final class AvatarRowBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextViewCF nameTextView;

  private AvatarRowBinding3(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
                            @NonNull TextViewCF nameTextView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarRowBinding3 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent is used only to build the root's
    // layout parameters. Attaching is done below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(2131558860, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding3 bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skips the return and reaches the throw, and
    // id keeps the last value tried. If only the second lookup fails, id still holds 2131363465,
    // so the message names that view.
    missingId: {
      id = 2131362543;
      CircleImageView avatarImage = ViewFinder.findChildView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363465;
      TextViewCF nameTextView = ViewFinder.findChildView(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new AvatarRowBinding3((LinearLayout) rootView, avatarImage,
              nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
