/*
 * Inflates or wraps a general_search tree and resolves the toolbar, search field and content
 * layout in one pass. Both inflate overloads end in bind, which builds the binding only when every
 * view is present and otherwise throws with the missing id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.ClearableEditText;

/**
 * Binds the general_search layout: toolbar, search field and the content the results go in.
 */
public final class SearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final LinearLayout contentLayout;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ClearableEditText searchEditText, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchEditText = searchEditText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent, so the caller adds it to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is the layout's root for
    // bind to cast. The addView below then needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.general_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block reaches the throw with id set to the first missing view: toolbar
    // first, then search field, then content layout.
    missingId: {
      id = com.valtevel.woworker.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, toolbar, searchEditText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
