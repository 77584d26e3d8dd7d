/*
 * Wraps a LinearLayout-rooted view tree and exposes six children as typed, final fields: an
 * ImageView, three TextViewCFs, an EditTextCF and a LinearLayout. inflate creates the tree from a
 * layout resource and forwards it to bind. bind finds each child by ID in ascending order and
 * builds the binding only when none is null; the first child not found makes bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class SearchRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF createHint;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF searchButton;

  @NonNull
  public final TextViewCF textCreate;

  @NonNull
  public final EditTextCF userSearchBar;

  /**
   * The constructor takes arguments in lookup order, not field order. Three of them share the type
   * TextViewCF, so bind must keep their positions aligned; a swap would still compile.
   */
  private SearchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextViewCF textCreate, @NonNull EditTextCF userSearchBar,
      @NonNull TextViewCF createHint, @NonNull LinearLayout errorLayout,
      @NonNull TextViewCF searchButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.textCreate = textCreate;
    this.userSearchBar = userSearchBar;
    this.createHint = createHint;
    this.errorLayout = errorLayout;
    this.searchButton = searchButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(2131558643, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still holding the failing value. If createHint is missing,
    // id is 2131362354 when the throw runs.
    missingId: {
      id = 2131362136;
      ImageView icon = ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362259;
      TextViewCF textCreate = ViewFinder.findChildView(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      id = 2131362350;
      EditTextCF userSearchBar = ViewFinder.findChildView(rootView, id);
      if (userSearchBar == null) {
        break missingId;
      }

      id = 2131362354;
      TextViewCF createHint = ViewFinder.findChildView(rootView, id);
      if (createHint == null) {
        break missingId;
      }

      id = 2131362738;
      LinearLayout errorLayout = ViewFinder.findChildView(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131363465;
      TextViewCF searchButton = ViewFinder.findChildView(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all six
      // lookups have passed.
      return new SearchRowBinding((LinearLayout) rootView, icon, textCreate, userSearchBar,
          createHint, errorLayout, searchButton);
    }
    // The resource name in the message identifies which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
