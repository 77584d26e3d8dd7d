/*
 * Holds typed references to the views of the fab_menu_screen layout, whose root must be a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass a root they already have straight to bind. bind looks up eleven
 * child views by resource id in a fixed order. It builds the instance only when all eleven exist;
 * the first absent id stops the search and is reported by name in a NullPointerException. The
 * fields are final, so every reference stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class CoordinatorScreenBinding2 {
  /**
   * Root of the bound tree; getRoot is the only way out, and it returns the root typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Private, so an instance comes only from bind, after every lookup has returned a non-null view;
   * the constructor itself checks nothing.
   */
  private CoordinatorScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView image, @NonNull LinearLayout content,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView list,
      @NonNull ButtonView button, @NonNull TextViewCF title, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.content = content;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.scrollView = scrollView;
    this.list = list;
    this.button = button;
    this.title = title;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is no container to turn the root's layout_ attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that fit it; attachToRoot stays
    // false, so attaching is left to this method's own flag.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.fab_menu_screen, parent, false);
    // With attachToParent true, a null parent would throw on addView, so that flag needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups see the same tree
    // either way.
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding2 bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call; the
    // only way to leave the block without throwing is the return at its end.
    missingId: {
      id = com.valtevel.woworker.R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.fab_menu;
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new CoordinatorScreenBinding2((CoordinatorLayout) rootView, appBar, image, content, fab,
          fabMenu, scrollView, list, button, title, toolbar, collapsingToolbar);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, a missing
    // toolbar gives a message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
