/*
 * Holds typed references to the avatar, icon and name views of one row whose root is a
 * LinearLayout. inflate builds the tree from R.layout.avatar_row_layout, optionally adds it to a
 * parent, then passes it to bind. bind looks up each child by ID and throws a NullPointerException
 * naming the first ID it cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AvatarRowBinding4 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextViewCF nameField;

  private AvatarRowBinding4(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull TextViewCF nameField) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.nameField = nameField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take the parent's layout parameters
    // without attaching. Attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding4 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block with id still set to the ID just tried. For example, if
    // rowName is absent, the avatar lookup never runs and the message names rowName.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextViewCF nameField = ViewFinder.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.rowAvatar;
      CircleImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new AvatarRowBinding4((LinearLayout) rootView, avatarImage, iconImage, nameField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
