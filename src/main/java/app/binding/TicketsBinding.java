/*
 * Gives typed, final references to the views of the tickets_list layout. inflate builds the
 * layout, attaches it only when asked and passes its root to bind. bind finds seven required
 * children by id in a fixed order, then either builds the binding or throws on the first absent
 * one. Callers reach the views through the public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Binding for tickets_list, one tab of tickets: the list, the filter button with its icon and
 * count, the scan button, and the add button with its menu of ticket types.
 */
public final class TicketsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filterButton;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scanButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  private TicketsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout filterButton,
      @NonNull ImageView filterIcon, @NonNull TextView badgeText,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scanButton,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterIcon = filterIcon;
    this.badgeText = badgeText;
    this.recyclerView = recyclerView;
    this.scanButton = scanButton;
    this.fab = fab;
    this.fabMenu = fabMenu;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets layout params suited to it. attachToRoot
    // stays false so inflate returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.tickets_list, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view just
    // missed. For example, with filter_button and filter_icon present but badge_text absent, id
    // holds R.id.badge_text.
    missingId: {
      id = R.id.filter_button;
      RelativeLayout filterButton = ViewFinder.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewFinder.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewFinder.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      FloatingActionButton scanButton = ViewFinder.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FABRevealMenu fabMenu = ViewFinder.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new TicketsBinding((RelativeLayout) rootView, filterButton, filterIcon, badgeText,
          recyclerView, scanButton, fab, fabMenu);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
