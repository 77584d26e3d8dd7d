/*
 * Inflates or wraps list_screen and exposes its ConstraintLayout root plus six views: a
 * ButtonView, a RecyclerView, a search container, a ClearableEditText, a TextViewCF title and a
 * Toolbar. The one-argument inflate delegates with no parent. The three-argument form inflates,
 * optionally attaches, and then calls bind. bind resolves the ids in a fixed order and constructs
 * the binding only when every lookup returns a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ListScreenBinding2 {
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final Toolbar toolbar;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
      @NonNull RecyclerView list, @NonNull LinearLayout searchContainer,
      @NonNull ClearableEditText searchField, @NonNull TextViewCF title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.searchContainer = searchContainer;
    this.searchField = searchField;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are not turned into params until the view is attached somewhere. Passing
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Whether the root joins it depends solely on
    // attachToParent.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // Lookups run in the order button, recycler, search_container, search_field, title, toolbar.
    // If only title and toolbar are absent, id is R.id.title at the break, so the message names
    // title.
    missingId: {
      id = R.id.button;
      ButtonView button = ViewFinder.find(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The list field is filled from the recycler id; no id called list is involved.
      id = R.id.recycler;
      RecyclerView list = ViewFinder.find(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewFinder.find(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_field;
      ClearableEditText searchField = ViewFinder.find(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, otherwise it throws ClassCastException
      // after all six lookups have passed.
      return new ListScreenBinding2((ConstraintLayout) rootView, button, list, searchContainer,
          searchField, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
