/*
 * Inflates or wraps fab_menu and binds its RelativeLayout root, the FABRevealMenu, the
 * FloatingActionButton and the RecyclerView. inflate creates the tree, optionally attaches it, and
 * delegates to bind. bind checks fab_menu, then fab, then list, and constructs the binding only
 * after all three lookups return views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class FabMenuBinding3 {
  private final RelativeLayout rootView;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  private FabMenuBinding3(@NonNull RelativeLayout rootView, @NonNull FABRevealMenu fabMenu,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.fab = fab;
    this.list = list;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMenuBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params to the root,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fab_menu, parent, false);
    if (attachToParent) {
      // The root now has a parent, so callers must not add getRoot() to another ViewGroup without
      // removing it first; the framework rejects a view that already has a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabMenuBinding3 bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // The first null lookup jumps past the return to the throw, with id still naming the view that
    // failed.
    missingId: {
      id = R.id.fab_menu;
      FABRevealMenu fabMenu = ViewFinder.find(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.find(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewFinder.find(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FabMenuBinding3((RelativeLayout) rootView, fabMenu, fab, list);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
