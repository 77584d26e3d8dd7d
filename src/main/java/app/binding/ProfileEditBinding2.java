/*
 * Maps fifteen public fields onto views of an already inflated layout. Bindings are built only
 * through bind, so the caller inflates the layout itself and passes its root. bind looks up
 * fourteen children by ID and takes the root itself as the second section layout. It passes that
 * same object as the private root. A null lookup ends binding with a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProfileEditBinding2 {
  /**
   * Holds the same object as secondSectionLayout, since bind passes that one local for both.
   */
  private final LinearLayout rootView;

  public final TextViewCF firstNameInput;

  public final TextViewCF lastNameInput;

  public final ConstraintLayout formLayout;

  public final TextViewCF emailInput;

  public final TextViewCF phoneInput;

  /**
   * Looked up under R.id.leading_icon, so the layout must carry an ImageView with that ID.
   */
  public final ImageView photoView;

  public final RelativeLayout avatarLayout;

  public final LinearLayout firstSectionLayout;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the outermost
   * LinearLayout.
   */
  public final LinearLayout secondSectionLayout;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final LinearLayout thirdSectionLayout;

  public final CircleImageView avatarImage;

  public final TextViewCF nameInput;

  private ProfileEditBinding2(LinearLayout rootView, TextViewCF firstNameInput,
      TextViewCF lastNameInput, ConstraintLayout formLayout, TextViewCF emailInput,
      TextViewCF phoneInput, ImageView photoView, RelativeLayout avatarLayout,
      LinearLayout firstSectionLayout, LinearLayout secondSectionLayout, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, LinearLayout thirdSectionLayout,
      CircleImageView avatarImage, TextViewCF nameInput) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.photoView = photoView;
    this.avatarLayout = avatarLayout;
    this.firstSectionLayout = firstSectionLayout;
    this.secondSectionLayout = secondSectionLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.thirdSectionLayout = thirdSectionLayout;
    this.avatarImage = avatarImage;
    this.nameInput = nameInput;
  }

  /**
   * Lookup order follows the constructor parameters, and id is reassigned before each one, so a
   * break reports the first child that was null. Example: the first five are found but there is no
   * view under R.id.leading_icon, so id still equals R.id.leading_icon when the block is left and
   * the message names it.
   */
  public static ProfileEditBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_name_input;
      TextViewCF firstNameInput = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextViewCF lastNameInput = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextViewCF emailInput = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextViewCF phoneInput = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView photoView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.first_section_layout;
      LinearLayout firstSectionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (firstSectionLayout == null) {
        break missingId;
      }

      // The root view itself doubles as the second section layout.
      LinearLayout secondSectionLayout = (LinearLayout) rootView;

      // By this point the root has already been cast to LinearLayout; a root of another type
      // throws ClassCastException before the icon lookups run.
      id = R.id.first_icon;
      ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.third_section_layout;
      LinearLayout thirdSectionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (thirdSectionLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextViewCF nameInput = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // secondSectionLayout is passed twice, first as the root and again as its own field, so the
      // private root and the public secondSectionLayout field hold one view.
      return new ProfileEditBinding2(secondSectionLayout, firstNameInput, lastNameInput, formLayout,
          emailInput, phoneInput, photoView, avatarLayout, firstSectionLayout, secondSectionLayout,
          firstIcon, secondIcon, thirdIcon, thirdSectionLayout, avatarImage, nameInput);
    }
    // Reached only by break; getResourceName converts the failing ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
