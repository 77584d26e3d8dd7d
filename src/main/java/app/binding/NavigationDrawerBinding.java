/*
 * Binds the navigation_drawer layout, a DrawerLayout root holding a nested header, three images, a
 * content container, two menu rows, a CustomNavigationView and a ScrollView. inflate builds the
 * tree detached, attaches it on request and calls bind. bind looks up each child in a fixed order
 * and binds the header's subtree through NavHeaderBinding.bind as soon as its root is found. It
 * builds the holder only if every lookup succeeds, and the root is exposed both through getRoot
 * and as drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CustomNavigationView;

import util.ViewFinder;

public final class NavigationDrawerBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A binding of its own rather than a view, wrapping the subtree found under nav_header.
   */
  @NonNull
  public final NavHeaderBinding navHeader;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView notifyImage;

  /**
   * The same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout menuTop;

  @NonNull
  public final LinearLayout menuBottom;

  @NonNull
  public final CustomNavigationView navigationView;

  @NonNull
  public final ScrollView scrollContainer;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView, @NonNull NavHeaderBinding navHeader,
      @NonNull ImageView logoImage, @NonNull ImageView backImage, @NonNull ImageView notifyImage,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout menuTop, @NonNull LinearLayout menuBottom,
      @NonNull CustomNavigationView navigationView, @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.logoImage = logoImage;
    this.backImage = backImage;
    this.notifyImage = notifyImage;
    this.drawerLayout = drawerLayout;
    this.contentContainer = contentContainer;
    this.menuTop = menuTop;
    this.menuBottom = menuBottom;
    this.navigationView = navigationView;
    this.scrollContainer = scrollContainer;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the three-argument form below skips addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view equal to the DrawerLayout root that bind casts.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nav_header is fetched as a plain View with no cast, and its contents are left to
      // NavHeaderBinding.bind.
      id = R.id.nav_header;
      View navHeader = ViewFinder.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // This runs before the remaining lookups here. If NavHeaderBinding.bind throws, it does so
      // before logoImage and the later views are checked.
      NavHeaderBinding binding_navHeader = NavHeaderBinding.bind(navHeader);

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.notify_image;
      ImageView notifyImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (notifyImage == null) {
        break missingId;
      }

      // No lookup and no null check, and id is not updated. The cast throws ClassCastException if
      // the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.menuTop;
      LinearLayout menuTop = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.menuBottom;
      LinearLayout menuBottom = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      // The cast targets the project's CustomNavigationView, so a view of another type under
      // navigation_view fails here.
      CustomNavigationView navigationView =
          (CustomNavigationView) ViewFinder.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // rootView appears twice in effect, once as rootView and once through drawerLayout, so both
      // fields refer to the same DrawerLayout.
      return new NavigationDrawerBinding((DrawerLayout) rootView, binding_navHeader, logoImage,
          backImage, notifyImage, drawerLayout, contentContainer, menuTop, menuBottom,
          navigationView, scrollContainer);
    }
    // id still holds the last lookup id that was assigned; the drawerLayout step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
