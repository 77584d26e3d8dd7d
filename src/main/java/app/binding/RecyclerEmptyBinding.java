/*
 * Binds the recycler_empty layout, a ConstraintLayout root holding an EmptyView, a LinearLayout
 * list container, a RecyclerView and title and subtitle text views. inflate creates and binds the
 * tree. bind resolves the five children in order and throws naming the first absent ID, so a
 * returned binding always has all five fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

import util.ViewFinder;

public final class RecyclerEmptyBinding {
  private final ConstraintLayout root;

  public final EmptyView emptyView;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView subtitleView;

  private RecyclerEmptyBinding(ConstraintLayout root, EmptyView emptyView,
      LinearLayout listContainer, RecyclerView recyclerView, TextView titleView,
      TextView subtitleView) {
    this.root = root;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewFinder.findView(rootView, R.id.emptyView);
      if (emptyView != null) {
        id = R.id.listContainer;
        LinearLayout listContainer = ViewFinder.findView(rootView, R.id.listContainer);
        if (listContainer != null) {
          id = R.id.recyclerView;
          RecyclerView recyclerView = ViewFinder.findView(rootView, R.id.recyclerView);
          if (recyclerView != null) {
            // titleView and subtitleView come from R.id.listTitle and R.id.subtitleText, IDs that
            // differ from the field names.
            id = R.id.listTitle;
            TextView titleView = ViewFinder.findView(rootView, R.id.listTitle);
            if (titleView != null) {
              id = R.id.subtitleText;
              TextView subtitleView = ViewFinder.findView(rootView, R.id.subtitleText);
              if (subtitleView != null) {
                // Only the root is cast; a root that is not a ConstraintLayout throws
                // ClassCastException after all lookups succeed.
                return new RecyclerEmptyBinding((ConstraintLayout) rootView, emptyView, listContainer, recyclerView, titleView, subtitleView);
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, with no RecyclerView in the layout, emptyView and listContainer resolve, id
    // stays R.id.recyclerView, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
