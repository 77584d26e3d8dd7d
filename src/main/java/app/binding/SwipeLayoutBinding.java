/*
 * Binds swipe_delete_layout. inflate inflates the layout, and bind resolves eight required
 * children in this order: the ShimmerFrameLayout, the two text buttons, the RelativeLayout bounds,
 * the HorizontalScrollView reveal area, the subtitle, the swipe content and the icon. The first
 * missing view ends binding with an exception naming its id. container aliases the root, so the
 * binding offers the same LinearLayout under two names and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Binding for swipe_delete_layout: the swipe-to-confirm row of SwipeDeleteLayout, its buttons and
 * the content that is dragged across it.
 */
public final class SwipeLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final RelativeLayout rowBounds;

  @NonNull
  public final HorizontalScrollView revealArea;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout swipeContent;

  @NonNull
  public final ImageView iconView;

  private SwipeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView primaryButton, @NonNull TextView secondaryButton,
      @NonNull RelativeLayout rowBounds, @NonNull HorizontalScrollView revealArea,
      @NonNull TextView subtitleText, @NonNull RelativeLayout swipeContent,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    // container and rootView refer to one object; no view is looked up for it.
    this.container = rootView;
    this.shimmer = shimmer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rowBounds = rowBounds;
    this.revealArea = revealArea;
    this.subtitleText = subtitleText;
    this.swipeContent = swipeContent;
    this.iconView = iconView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result, while parent still provides its
    // layout params.
    View root = inflater.inflate(R.layout.swipe_delete_layout, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeLayoutBinding bind(@NonNull View rootView) {
    // Always the id of the latest lookup, so the exception names the first one that failed.
    int id;
    // Eight lookups in order; e.g. a missing revealArea stops binding before subtitleText,
    // swipeContent and iconView are searched.
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewFinder.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TextView primaryButton = ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.rowBounds;
      RelativeLayout rowBounds = ViewFinder.findChildViewById(rootView, id);
      if (rowBounds == null) {
        break missingId;
      }

      id = R.id.revealArea;
      HorizontalScrollView revealArea = ViewFinder.findChildViewById(rootView, id);
      if (revealArea == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.swipeContent;
      RelativeLayout swipeContent = ViewFinder.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SwipeLayoutBinding((LinearLayout) rootView, shimmer, primaryButton,
          secondaryButton, rowBounds, revealArea, subtitleText, swipeContent, iconView);
    }
    // getResourceName gives a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
