/*
 * Binds the item_title_progress layout, a LinearLayout with a title, a detail label and a progress
 * bar. The one-argument inflate passes a null parent with no attach; the three-argument form
 * inflates and optionally attaches. Both end in bind, which resolves the three views in order and
 * throws a NullPointerException naming the first missing id.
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

public final class TitleProgressItemBinding {
  public final TextView titleView;

  public final TextView detailView;

  public final ProgressBar progressBar;

  private final LinearLayout rootView;

  private TitleProgressItemBinding(LinearLayout rootView, TextView titleView,
      TextView detailView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.detailView = detailView;
    this.progressBar = progressBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TitleProgressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleProgressItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the root is added with
    // parent.addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_title_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleProgressItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewFinder.findView(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // Ids progressDetailView and titleProgressBar differ from the field names, so failure
      // messages use the ids.
      id = R.id.progressDetailView;
      TextView detailView = ViewFinder.findView(rootView, R.id.progressDetailView);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.titleProgressBar;
      ProgressBar progressBar = ViewFinder.findView(rootView, R.id.titleProgressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new TitleProgressItemBinding((LinearLayout) rootView, titleView, detailView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
