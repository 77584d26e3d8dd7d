/*
 * Inflates or wraps a post's reactions row and exposes its title, reaction counts view, empty
 * text, load-more text and progress bar as final fields. Lookups use androidx
 * ViewBindings.findChildViewById in a fixed order. The first null result ends the search and bind
 * throws a NullPointerException naming that id, so a binding is only returned with all five views
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds the reactions_row layout: the reactions row of a post's detail, with its title, the
 * reaction counts, an empty text, a load-more text and a progress bar.
 */
public final class ReactionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF titleText;

  @NonNull
  public final CountReactionView reactionView;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final TextViewCF loadMoreText;

  @NonNull
  public final ProgressBar progressBar;

  private ReactionsBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF titleText,
      @NonNull CountReactionView reactionView, @NonNull TextViewCF emptyText,
      @NonNull TextViewCF loadMoreText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.reactionView = reactionView;
    this.emptyText = emptyText;
    this.loadMoreText = loadMoreText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the row takes parent's layout params. It is
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.reactions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If
    // reactions_load_more is absent, the message names it and the progress bar is never looked up.
    missingId: {
      id = com.valtevel.woworker.R.id.reactions_title;
      TextViewCF titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.reactions_view;
      CountReactionView reactionView = ViewBindings.findChildViewById(rootView, id);
      if (reactionView == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.reactions_empty;
      TextViewCF emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.reactions_load_more;
      TextViewCF loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.reactions_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a row whose top element is another type throws
      // ClassCastException even after all five views are found.
      return new ReactionsBinding((LinearLayout) rootView, titleText, reactionView, emptyText,
          loadMoreText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
