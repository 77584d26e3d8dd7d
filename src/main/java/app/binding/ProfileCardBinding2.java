/*
 * Collects fourteen child views of a RelativeLayout-rooted layout into typed fields: text views, a
 * circular avatar, a details layout and several icons. inflate builds the layout resource it
 * names, attaches it only on request and passes the root to bind. bind looks up the children by ID
 * in declaration order and constructs the binding only when every lookup is non-null. Otherwise it
 * throws with the resource name of the first ID not found. The instance stores references only and
 * does no other work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProfileCardBinding2 {
  /**
   * Reachable only through getRoot; it is the same view that was passed to bind.
   */
  private final RelativeLayout rootView;

  public final TextView firstNameText;

  public final TextView lastNameText;

  public final TextView roleText;

  /**
   * Typed as CircleImageView, so the view under R.id.profile_avatar must be that class or the cast
   * in bind fails.
   */
  public final CircleImageView avatar;

  public final LinearLayout detailsLayout;

  public final TextView emailText;

  public final TextView phoneText;

  public final ImageView statusIcon;

  public final TextView departmentText;

  public final TextView locationText;

  public final ImageView verifiedIcon;

  public final ImageView favoriteIcon;

  public final TextView createdText;

  public final TextView updatedText;

  private ProfileCardBinding2(RelativeLayout rootView, TextView firstNameText, TextView lastNameText,
      TextView roleText, CircleImageView avatar, LinearLayout detailsLayout, TextView emailText,
      TextView phoneText, ImageView statusIcon, TextView departmentText, TextView locationText,
      ImageView verifiedIcon, ImageView favoriteIcon, TextView createdText, TextView updatedText) {
    this.rootView = rootView;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.roleText = roleText;
    this.avatar = avatar;
    this.detailsLayout = detailsLayout;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.statusIcon = statusIcon;
    this.departmentText = departmentText;
    this.locationText = locationText;
    this.verifiedIcon = verifiedIcon;
    this.favoriteIcon = favoriteIcon;
    this.createdText = createdText;
    this.updatedText = updatedText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is evaluation_period_header, so bind expects that layout to contain
    // all fourteen IDs. Passing false to the inflater keeps the inflated view, not parent, as the
    // root.
    View root = inflater.inflate(R.layout.evaluation_period_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding2 bind(View rootView) {
    // id is updated right before each lookup, so a break carries the failing ID out of the labeled
    // block. Example: if the first three lookups succeed and R.id.profile_avatar yields null, the
    // block is left with id equal to that ID, and none of the remaining ten views is looked up.
    int id;
    missingId: {
      id = R.id.first_name_text;
      TextView firstNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.last_name_text;
      TextView lastNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.department_text;
      TextView departmentText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.created_text;
      TextView createdText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (createdText == null) {
        break missingId;
      }

      id = R.id.updated_text;
      TextView updatedText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (updatedText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // when the layout's root is not a RelativeLayout.
      return new ProfileCardBinding2((RelativeLayout) rootView, firstNameText, lastNameText,
          roleText, avatar, detailsLayout, emailText, phoneText, statusIcon, departmentText,
          locationText, verifiedIcon, favoriteIcon, createdText, updatedText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
