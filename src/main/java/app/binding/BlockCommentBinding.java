/*
 * Maps the block_comment layout onto typed, non-null references to each of its required child
 * views. inflate produces the detached tree and passes it to bind, which checks the eight child
 * ids one after another. The binding is built only when every lookup succeeds, so a caller never
 * sees a partly filled instance. The lookups follow the order of the constructor's parameters, and
 * a missing view stops the scan at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of block_comment: a block's comment with its title and date, and the author parts a block comment hides.
 */
public final class BlockCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout actionsView;

  /**
   * Private so that instances come only from bind, which has already checked that each view
   * argument is non-null.
   */
  private BlockCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentContainer, @NonNull ImageView avatarView, @NonNull TextView authorView, @NonNull ImageView menuView, @NonNull TextView titleText, @NonNull TextView commentText, @NonNull TextView dateText, @NonNull LinearLayout actionsView) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.avatarView = avatarView;
    this.authorView = authorView;
    this.menuView = menuView;
    this.titleText = titleText;
    this.commentText = commentText;
    this.dateText = dateText;
    this.actionsView = actionsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root itself. parent only supplies layout params
    // here, and may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.block_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCommentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup jumps past the return to the throw below, with id left on
    // the view that failed.
    missingId: {
      id = R.id.comment_container;
      LinearLayout commentContainer = ViewFinder.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewFinder.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.author_view;
      TextView authorView = ViewFinder.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewFinder.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewFinder.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewFinder.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.actions_view;
      LinearLayout actionsView = ViewFinder.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast throws ClassCastException if the root of
      // block_comment is not a LinearLayout.
      return new BlockCommentBinding((LinearLayout) rootView, commentContainer, avatarView, authorView, menuView, titleText, commentText, dateText, actionsView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
