/*
 * Binds the recycler_list layout: a RelativeLayout root holding a list container, a RecyclerView,
 * and an icon and text named for the empty state. inflate creates the layout and optionally
 * attaches it, then bind looks up the four children and either builds the binding or throws with
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RecyclerListBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.icon, not by an ID of its own name, so the layout must keep an ImageView
   * under that shared ID.
   */
  public final ImageView emptyIcon;

  public final RelativeLayout listContainer;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  private RecyclerListBinding(RelativeLayout rootView, ImageView emptyIcon,
      RelativeLayout listContainer, RecyclerView recyclerView, TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned root; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is icon, list container, recycler view, empty text; a break after any null lookup
   * leaves id on that child's ID for the message below. Example: if recycler_view is absent, the
   * exception names it and empty_text is never looked up.
   */
  public static RecyclerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerListBinding((RelativeLayout) rootView, emptyIcon, listContainer,
          recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
