/*
 * Binds the profile_edit layout, a ConstraintLayout root with a divider, a text input and clear
 * button, a circular avatar, header and empty-state containers, two images, two text views and two
 * ImageFilterButtons. The one-argument inflate passes a null parent and no attach to the
 * three-argument form. That form inflates detached, optionally adds the root to parent and calls
 * bind. bind fetches the twelve children by id in declaration order and reuses the root as
 * contentLayout. It builds the holder only when nothing is missing, and the first absent id is
 * named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProfileEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view type under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The same object as rootView; it comes from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageFilterButton saveButton;

  @NonNull
  public final ImageFilterButton cancelButton;

  private ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText searchInput, @NonNull ImageView clearButton,
      @NonNull CircleImageView profileAvatar, @NonNull LinearLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull ImageView coverImage, @NonNull ImageView closeImage, @NonNull TextView nameText,
      @NonNull TextView roleText, @NonNull ImageFilterButton saveButton,
      @NonNull ImageFilterButton cancelButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.profileAvatar = profileAvatar;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.coverImage = coverImage;
    this.closeImage = closeImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false, so the three-argument form never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view equal to the ConstraintLayout root that bind casts
    // twice.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // With no cast, this step can fail only through a null result.
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.profile_Avatar;
      // Cast directly to CircleImageView, so an ordinary ImageView under profile_Avatar would
      // throw ClassCastException.
      CircleImageView profileAvatar = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Uses the root itself. id is left at header_layout but is overwritten by the next lookup,
      // so this step is never the one reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The ids for the two text views are name and role, not nameText and roleText.
      id = R.id.name;
      TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.role;
      TextView roleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.save_button;
      // saveButton and cancelButton share the ImageFilterButton type; only their ids tell them
      // apart.
      ImageFilterButton saveButton = (ImageFilterButton) ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageFilterButton cancelButton =
          (ImageFilterButton) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // clearButton, coverImage and closeImage are all ImageView, and nameText and roleText are
      // both TextView. The two buttons share a type, and contentLayout repeats the root, so
      // argument order must follow the constructor's parameter order exactly.
      return new ProfileEditBinding((ConstraintLayout) rootView, divider, searchInput, clearButton,
          profileAvatar, headerLayout, contentLayout, emptyLayout, coverImage, closeImage, nameText,
          roleText, saveButton, cancelButton);
    }
    // Reached only by a break, so id names one of the twelve looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
