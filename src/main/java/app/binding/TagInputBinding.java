/*
 * Binds a ConstraintLayout-rooted view tree to eight typed, final fields: a TextView, four
 * ImageViews, a RelativeLayout, a MultiAutoCompleteTextViewCF and the root itself. inflate is the
 * only factory that builds from a layout resource, and it always delegates to bind. bind takes the
 * root without a check, looks up seven children by ID, and throws on the first one not found. The
 * root reaches callers only through backgroundLayout, because rootView is private and has no
 * getter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

import util.ViewFinder;

public final class TagInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view, the same object stored in rootView.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView deleteGroup;

  @NonNull
  public final RelativeLayout groupCompleteLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tokenPopover;

  @NonNull
  public final MultiAutoCompleteTextViewCF userSearchBar;

  @NonNull
  public final ImageView userSearchRow;

  /**
   * Parameters are listed in the order bind resolves them. Four are ImageViews, so positions must
   * match between bind and this constructor; a reordering would compile and swap fields silently.
   */
  private TagInputBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout backgroundLayout, @NonNull TextView title,
                          @NonNull ImageView icon, @NonNull ImageView deleteGroup,
                          @NonNull RelativeLayout groupCompleteLayout, @NonNull ImageView tokenPopover,
                          @NonNull ImageView userSearchRow,
                          @NonNull MultiAutoCompleteTextViewCF userSearchBar) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.title = title;
    this.icon = icon;
    this.deleteGroup = deleteGroup;
    this.groupCompleteLayout = groupCompleteLayout;
    this.tokenPopover = tokenPopover;
    this.userSearchRow = userSearchRow;
    this.userSearchBar = userSearchBar;
  }

  @NonNull
  public static TagInputBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only derives layout parameters from parent. The addView call attaches the root
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      // From here, each null result breaks out with id set to the failing value. If deleteGroup is
      // absent, id is 2131363176 and that resource is reported.
      id = 2131362929;
      TextView title = ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362955;
      ImageView icon = ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363176;
      ImageView deleteGroup = ViewFinder.findChildView(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = 2131363280;
      RelativeLayout groupCompleteLayout = ViewFinder.findChildView(rootView, id);
      if (groupCompleteLayout == null) {
        break missingId;
      }

      id = 2131363281;
      ImageView tokenPopover = ViewFinder.findChildView(rootView, id);
      if (tokenPopover == null) {
        break missingId;
      }

      id = 2131363282;
      ImageView userSearchRow = ViewFinder.findChildView(rootView, id);
      if (userSearchRow == null) {
        break missingId;
      }

      id = 2131363429;
      MultiAutoCompleteTextViewCF userSearchBar = ViewFinder.findChildView(rootView, id);
      if (userSearchBar == null) {
        break missingId;
      }

      // rootView and backgroundLayout both receive the same root object.
      return new TagInputBinding((ConstraintLayout) rootView, backgroundLayout, title, icon,
          deleteGroup, groupCompleteLayout, tokenPopover, userSearchRow, userSearchBar);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
