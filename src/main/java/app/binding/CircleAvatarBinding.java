/*
 * Binds a RelativeLayout-rooted avatar card: background image, detail and footer layouts, name
 * field, circular avatar, title and status icon. inflate builds the tree from
 * R.layout.circle_avatar_layout and delegates to bind. bind resolves six children by ID, stopping
 * at the first one missing, and throws a NullPointerException with its resource name. The class
 * has no getRoot, so the root is reached through headerLayout, which holds the same object as the
 * private rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class CircleAvatarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextViewCF nameField;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  private CircleAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView backgroundImage,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextViewCF nameField,
      @NonNull ImageView statusIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.nameField = nameField;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.circle_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the ID most recently tried, so the error names the view whose lookup broke
      // out. If backgroundImage is missing, nothing after it runs.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewFinder.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root view itself serves as the header layout.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewFinder.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextViewCF nameField = ViewFinder.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      // footerLayout and, further down, titleText come from the IDs avatarFooter and avatarTitle,
      // whose names differ from the fields.
      id = R.id.avatarFooter;
      LinearLayout footerLayout = ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarTitle;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewFinder.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The same RelativeLayout is passed twice, as rootView and as headerLayout, so both fields
      // point to one view.
      return new CircleAvatarBinding(headerLayout, avatarImage, backgroundImage,
          detailLayout, footerLayout, headerLayout, nameField, statusIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
