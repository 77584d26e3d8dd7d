/*
 * Binds the item_progress layout, a LinearLayout with a title, a progress bar, a subtitle and a
 * detail label. inflate, with or without a parent, ends in bind, which resolves the four views in
 * that order; the first null lookup stops the rest and raises a NullPointerException carrying the
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ProgressItemBinding {
  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public final TextView detailView;

  private final LinearLayout rootView;

  private ProgressItemBinding(LinearLayout rootView, TextView titleView,
      ProgressBar progressBar, TextView subtitleView,
      TextView detailView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater) {
    // With a null parent no layout parameters come from a parent, and attach is false so
    // parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id.titleView is also the first lookup in TitleProgressItemBinding; both refer to the
      // same constant in the one R class.
      id = R.id.titleView;
      TextView titleView = ViewFinder.findView(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findView(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewFinder.findView(rootView, R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewFinder.findView(rootView, R.id.detailView);
      if (detailView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new ProgressItemBinding((LinearLayout) rootView, titleView, progressBar, subtitleView,
          detailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
