/*
 * Binds the profile_card layout, whose root must be a ConstraintLayout, to its barrier, circular
 * avatar, badge, icon and four text views. bind requires all eight and throws a
 * NullPointerException naming the first one missing, starting with the barrier. inflate creates
 * the layout and passes its root to bind, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProfileCardBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView avatar;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind requires it like the other
   * views.
   */
  public final Barrier barrier;

  public final ImageView badge;

  public final TextView detail;

  public final TextView footer;

  /**
   * Filled from R.id.profileIcon, and title from R.id.profileTitle.
   */
  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  private ProfileCardBinding(ConstraintLayout rootView, Barrier barrier, CircleImageView avatar,
      ImageView badge, ImageView icon, TextView title, TextView subtitle, TextView detail,
      TextView footer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.footer = footer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If barrier, avatar and badge exist but profileIcon does
    // not, id is R.id.profileIcon at the break, so the message names it even if later views are
    // also missing.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewFinder.find(rootView, R.id.barrier);
      if (barrier != null) {
        id = R.id.avatar;
        CircleImageView avatar = ViewFinder.find(rootView, R.id.avatar);
        if (avatar != null) {
          id = R.id.badge;
          ImageView badge = ViewFinder.find(rootView, R.id.badge);
          if (badge != null) {
            id = R.id.profileIcon;
            ImageView icon = ViewFinder.find(rootView, R.id.profileIcon);
            if (icon != null) {
              id = R.id.profileTitle;
              TextView title = ViewFinder.find(rootView, R.id.profileTitle);
              if (title != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewFinder.find(rootView, R.id.subtitle);
                if (subtitle != null) {
                  id = R.id.detail;
                  TextView detail = ViewFinder.find(rootView, R.id.detail);
                  if (detail != null) {
                    id = R.id.footer;
                    TextView footer = ViewFinder.find(rootView, R.id.footer);
                    if (footer != null) {
                      return new ProfileCardBinding((ConstraintLayout) rootView, barrier, avatar,
                          badge, icon, title, subtitle, detail, footer);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent and nothing is attached, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the ConstraintLayout root that bind casts, instead of
    // parent. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
