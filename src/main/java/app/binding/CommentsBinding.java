/*
 * Binds the comments layout to one object whose public fields hold its five required child views,
 * so callers reach them without further lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind looks the children up by id in a fixed order and either returns a
 * complete binding or throws at the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;

import util.ViewFinder;

public final class CommentsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentView includeContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private CommentsBinding(@NonNull ConstraintLayout rootView, @NonNull CommentView commentView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView avatarImage,
      @NonNull RecyclerView commentList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includeContainer = commentView;
    this.bottomBar = bottomBar;
    this.avatarImage = avatarImage;
    this.recyclerView = commentList;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent to derive layout params from and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own root and never
    // the parent. Parent is passed only so the root's layout params fit it. Attaching is done by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if both bottom_bar and toolbar are absent, the block exits after the second lookup
    // with id still R.id.bottom_bar, so only that view is named.
    missingId: {
      id = R.id.comment_view;
      CommentView commentView = ViewFinder.findChild(rootView, R.id.comment_view);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewFinder.findChild(rootView, R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewFinder.findChild(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewFinder.findChild(rootView, R.id.comment_list);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChild(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast needs a ConstraintLayout
      // root, or it throws ClassCastException.
      return new CommentsBinding((ConstraintLayout) rootView, commentView, bottomBar, avatarImage,
          commentList, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
