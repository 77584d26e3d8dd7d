/*
 * Binds a LinearLayout-rooted view tree to twelve typed, final child fields: seven ImageViews,
 * three TextViews, a LinearLayout and a ConstraintLayout. Callers get an instance only through
 * inflate, which creates the tree from a layout resource and passes it on, or through bind on an
 * existing tree. bind checks every child for null in ascending ID order and throws on the first
 * gap. A returned instance therefore always has all twelve references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

public final class IconGridBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numeric suffixes 1 to 7 follow ascending lookup IDs in bind. Those IDs are not consecutive
   * integers, so a field's number cannot be turned into its ID by arithmetic.
   */
  @NonNull
  public final ImageView avatarImage1;

  @NonNull
  public final ImageView avatarImage2;

  @NonNull
  public final ImageView avatarImage3;

  @NonNull
  public final ImageView avatarImage4;

  @NonNull
  public final ImageView avatarImage5;

  @NonNull
  public final ImageView avatarImage6;

  @NonNull
  public final ImageView avatarImage7;

  @NonNull
  public final LinearLayout clone;

  @NonNull
  public final ConstraintLayout constraintLayoutDefault;

  @NonNull
  public final TextView nameTextView1;

  @NonNull
  public final TextView nameTextView2;

  @NonNull
  public final TextView nameTextView3;

  /**
   * Stores each view by name only and does no checking. bind has already rejected nulls, and the
   * private constructor keeps bind as the only way to create a binding.
   */
  private IconGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage1,
      @NonNull ImageView avatarImage2, @NonNull ImageView avatarImage3,
      @NonNull ImageView avatarImage4, @NonNull ImageView avatarImage5,
      @NonNull ImageView avatarImage6, @NonNull ImageView avatarImage7, @NonNull LinearLayout clone,
      @NonNull ConstraintLayout constraintLayoutDefault, @NonNull TextView nameTextView1,
      @NonNull TextView nameTextView2, @NonNull TextView nameTextView3) {
    this.rootView = rootView;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.avatarImage3 = avatarImage3;
    this.avatarImage4 = avatarImage4;
    this.avatarImage5 = avatarImage5;
    this.avatarImage6 = avatarImage6;
    this.avatarImage7 = avatarImage7;
    this.clone = clone;
    this.constraintLayoutDefault = constraintLayoutDefault;
    this.nameTextView1 = nameTextView1;
    this.nameTextView2 = nameTextView2;
    this.nameTextView3 = nameTextView3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent supply layout
    // parameters. Attaching happens through addView, so true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and leaves the block. If avatarImage3 and
    // nameTextView2 were both absent, only avatarImage3's ID, 2131362552, would be reported,
    // because its lookup runs first.
    missingId: {
      id = 2131362546;
      ImageView avatarImage1 = ViewFinder.findChildView(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = 2131362549;
      ImageView avatarImage2 = ViewFinder.findChildView(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = 2131362552;
      ImageView avatarImage3 = ViewFinder.findChildView(rootView, id);
      if (avatarImage3 == null) {
        break missingId;
      }

      id = 2131362553;
      ImageView avatarImage4 = ViewFinder.findChildView(rootView, id);
      if (avatarImage4 == null) {
        break missingId;
      }

      id = 2131362558;
      ImageView avatarImage5 = ViewFinder.findChildView(rootView, id);
      if (avatarImage5 == null) {
        break missingId;
      }

      id = 2131362560;
      ImageView avatarImage6 = ViewFinder.findChildView(rootView, id);
      if (avatarImage6 == null) {
        break missingId;
      }

      id = 2131362562;
      ImageView avatarImage7 = ViewFinder.findChildView(rootView, id);
      if (avatarImage7 == null) {
        break missingId;
      }

      id = 2131362740;
      LinearLayout clone = ViewFinder.findChildView(rootView, id);
      if (clone == null) {
        break missingId;
      }

      id = 2131362764;
      ConstraintLayout constraintLayoutDefault = ViewFinder.findChildView(rootView, id);
      if (constraintLayoutDefault == null) {
        break missingId;
      }

      id = 2131363433;
      TextView nameTextView1 = ViewFinder.findChildView(rootView, id);
      if (nameTextView1 == null) {
        break missingId;
      }

      id = 2131363442;
      TextView nameTextView2 = ViewFinder.findChildView(rootView, id);
      if (nameTextView2 == null) {
        break missingId;
      }

      id = 2131363503;
      TextView nameTextView3 = ViewFinder.findChildView(rootView, id);
      if (nameTextView3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error below.
      return new IconGridBinding((LinearLayout) rootView, avatarImage1, avatarImage2, avatarImage3,
          avatarImage4, avatarImage5, avatarImage6, avatarImage7, clone, constraintLayoutDefault,
          nameTextView1, nameTextView2, nameTextView3);
    }
    // The message reports the resource name of the one ID that failed, not the full list of absent
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
