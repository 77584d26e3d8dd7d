/*
 * Inflates or wraps the add_member_form layout and holds typed references to its ten required
 * child views plus the ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * every child by ID before the private constructor runs, so a built instance never holds a null
 * view. Callers keep the binding and reach the views through its final fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AddMemberFormBinding {
  /**
   * Kept private; getRoot is the only access, and it is the very object passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AddMemberViewer addMemberViewer;

  /**
   * Filled from the view with ID memberAvatarImage, not one with the field's own name.
   */
  public final CircleImageView avatarImage;

  public final EditTextCF emailInput;

  public final LinearLayout formLayout;

  public final SwitchCF enableSwitch;

  public final ImageView photoImage;

  public final ButtonView submitButton;

  public final TextViewCF descriptionText;

  public final EditTextCF nameInput;

  public final Toolbar toolbar;

  private AddMemberFormBinding(ConstraintLayout rootView, AddMemberViewer addMemberViewer,
      ButtonView submitButton, EditTextCF nameInput, ImageView photoImage,
      CircleImageView avatarImage, LinearLayout formLayout, EditTextCF emailInput, Toolbar toolbar,
      SwitchCF enableSwitch, TextViewCF descriptionText) {
    this.rootView = rootView;
    this.addMemberViewer = addMemberViewer;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.photoImage = photoImage;
    this.avatarImage = avatarImage;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.toolbar = toolbar;
    this.enableSwitch = enableSwitch;
    this.descriptionText = descriptionText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * is never attached.
   */
  public static AddMemberFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddMemberFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below, so a
    // non-null parent still supplies layout params. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_member_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddMemberFormBinding bind(View rootView) {
    int id;
    // Each lookup breaks out of this labeled block at the first view that comes back null, so only
    // that one ID is reported even if later ones are missing too; the order of the lookups decides
    // which ID the message names.
    missingId: {
      AddMemberViewer addMemberViewer = ViewFinder.findView(rootView, R.id.addMemberViewer);
      if (addMemberViewer == null) {
        id = R.id.addMemberViewer;
        break missingId;
      }
      ButtonView submitButton = ViewFinder.findView(rootView, R.id.submitButton);
      if (submitButton == null) {
        id = R.id.submitButton;
        break missingId;
      }
      EditTextCF nameInput = ViewFinder.findView(rootView, R.id.nameInput);
      if (nameInput == null) {
        id = R.id.nameInput;
        break missingId;
      }
      ImageView photoImage = ViewFinder.findView(rootView, R.id.photoImage);
      if (photoImage == null) {
        id = R.id.photoImage;
        break missingId;
      }
      CircleImageView avatarImage = ViewFinder.findView(rootView, R.id.memberAvatarImage);
      if (avatarImage == null) {
        id = R.id.memberAvatarImage;
        break missingId;
      }
      LinearLayout formLayout = ViewFinder.findView(rootView, R.id.formLayout);
      if (formLayout == null) {
        id = R.id.formLayout;
        break missingId;
      }
      EditTextCF emailInput = ViewFinder.findView(rootView, R.id.emailInput);
      if (emailInput == null) {
        id = R.id.emailInput;
        break missingId;
      }
      Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      SwitchCF enableSwitch = ViewFinder.findView(rootView, R.id.enableSwitch);
      if (enableSwitch == null) {
        id = R.id.enableSwitch;
        break missingId;
      }
      TextViewCF descriptionText = ViewFinder.findView(rootView, R.id.descriptionText);
      if (descriptionText == null) {
        id = R.id.descriptionText;
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, and it
      // runs only after all ten views were found.
      return new AddMemberFormBinding((ConstraintLayout) rootView, addMemberViewer, submitButton,
          nameInput, photoImage, avatarImage, formLayout, emailInput, toolbar, enableSwitch,
          descriptionText);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
