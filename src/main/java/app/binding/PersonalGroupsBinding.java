/*
 * Inflates or wraps the personal-groups screen. It exposes the search field, list area, progress
 * bar and add button with its menu as final fields. inflate builds the tree and calls bind, which
 * looks up six ids in a fixed order. bind throws a NullPointerException naming the first missing
 * one, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#personal_groups}: the search field, the groups list with its
 * empty view's container, the progress and the add button with its reveal menu.
 */
public final class PersonalGroupsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText searchInput;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private PersonalGroupsBinding(@NonNull RelativeLayout rootView, @NonNull ClearableEditText searchInput,
      @NonNull RelativeLayout content, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progress,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.content = content;
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.fab = fab;
    this.fabMenu = fabMenu;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params. The
    // root is then added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalGroupsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the block with id on the missing view.
    // For example, when fab is absent the message names fab, and fabMenu is not looked up.
    missingId: {
      id = R.id.searchInput;
      ClearableEditText searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.content;
      RelativeLayout content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.fabMenu;
      FABRevealMenu fabMenu = ViewFinder.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }
      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // when all six views were found.
      return new PersonalGroupsBinding((RelativeLayout) rootView, searchInput, content, recyclerView,
          progress, fab, fabMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
