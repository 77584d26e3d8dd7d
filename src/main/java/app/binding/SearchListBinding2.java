/*
 * Binds the search_list_2 layout to one object that exposes a search input, a list, an empty-state
 * image, an add button, a reveal menu, a title and an action button. inflate builds the tree and
 * passes its root to bind. bind resolves seven children by id, stops at the first that is absent
 * and throws naming it, and only then casts the root. contentLayout is that same root, so it and
 * the private rootView refer to one RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class SearchListBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final TextViewCF titleText;

  @NonNull
  public final FABRevealMenu actionMenu;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ClearableEditText searchInput;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout contentLayout;

  private SearchListBinding2(@NonNull RelativeLayout rootView, @NonNull ButtonView actionButton,
      @NonNull FloatingActionButton addButton, @NonNull TextViewCF titleText,
      @NonNull FABRevealMenu actionMenu, @NonNull RecyclerView itemList,
      @NonNull ClearableEditText searchInput, @NonNull ImageView emptyImage,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addButton = addButton;
    this.titleText = titleText;
    this.actionMenu = actionMenu;
    this.itemList = itemList;
    this.searchInput = searchInput;
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is its own root. Parent
    // only supplies layout params, and must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.search_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if both add_button and empty_image are missing, the block breaks at the second
    // lookup with id R.id.add_button, and empty_image is never checked.
    missingId: {
      id = R.id.action_button;
      ButtonView actionButton = ViewFinder.findChild(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingActionButton addButton = ViewFinder.findChild(rootView, R.id.add_button);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextViewCF titleText = ViewFinder.findChild(rootView, R.id.list_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_menu;
      FABRevealMenu actionMenu = ViewFinder.findChild(rootView, R.id.action_menu);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewFinder.findChild(rootView, R.id.item_list);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.search_input;
      ClearableEditText searchInput = ViewFinder.findChild(rootView, R.id.search_input);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewFinder.findChild(rootView, R.id.empty_image);
      if (emptyImage == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing view is reported first. A root
      // of the wrong type then throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // rootView and contentLayout receive the same object.
      return new SearchListBinding2((RelativeLayout) rootView, actionButton, addButton, titleText,
          actionMenu, itemList, searchInput, emptyImage, contentLayout);
    }
    // Resolves the id of the first missing view to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
