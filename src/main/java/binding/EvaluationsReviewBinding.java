/*
 * Inflates or wraps an evaluations_review tree and resolves its six child views through ViewFinder
 * in one pass. The binding is built only when every lookup returns a view; otherwise bind throws,
 * naming the absent id. Callers then hold the fields rather than searching the tree again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

import util.ViewFinder;

/**
 * Holds the views of evaluations_review: the collapsing header and toolbar over the periods to review, their empty view and the add button.
 */
public final class EvaluationsReviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingActionButton fab;

  private EvaluationsReviewBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RelativeLayout header, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.fab = fab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root to its hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root, which bind casts.
    // Because attaching happens by hand afterwards, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluations_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationsReviewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and lands on the throw with id
    // still set to the lookup that failed. The order (collapsing toolbar, header, toolbar, list,
    // empty view, button) decides which id is reported when several are absent.
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewFinder.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new EvaluationsReviewBinding((LinearLayout) rootView, collapsingToolbar, header, toolbar, recyclerView, emptyView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
