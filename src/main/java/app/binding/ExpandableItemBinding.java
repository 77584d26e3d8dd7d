/*
 * Binds the item_expandable layout, whose header is an included layout wrapped in its own
 * ProfileCardBinding4 rather than kept as a plain View. inflate delegates to bind, which finds the
 * content layout, then the include's root and binds it, then the arrow image, stopping at the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ExpandableItemBinding {
  public final LinearLayout contentLayout;

  public final ProfileCardBinding4 includedHeader;

  public final ImageView arrowView;

  private final LinearLayout rootView;

  private ExpandableItemBinding(LinearLayout rootView,
      LinearLayout contentLayout, ProfileCardBinding4 includedHeader,
      ImageView arrowView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includedHeader = includedHeader;
    this.arrowView = arrowView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpandableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpandableItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewFinder.findView(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      // The include root is fetched as a plain View and handed to ProfileCardBinding4.bind, which
      // builds the typed header binding.
      View includedHeader = ViewFinder.findView(rootView, R.id.includedHeader);
      if (includedHeader == null) {
        break missingId;
      }
      // Runs before the arrow lookup, so anything this nested bind throws propagates out and the
      // arrow is never checked.
      ProfileCardBinding4 binding_includedHeader = ProfileCardBinding4.bind(includedHeader);

      // The arrow image is found under R.id.frameFiles, the same id CardItemBinding2 uses for its
      // FrameLayout; a missing arrow is reported under that name.
      id = R.id.frameFiles;
      ImageView arrowView = ViewFinder.findView(rootView, R.id.frameFiles);
      if (arrowView == null) {
        break missingId;
      }

      return new ExpandableItemBinding((LinearLayout) rootView, contentLayout,
          binding_includedHeader, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
