/*
 * Binds the two_text layout, a LinearLayout root with two AppCompatTextViews. inflate builds the
 * tree detached, attaches it to parent only when requested, and hands it to bind. bind looks up
 * leftText, then rightText, and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class TwoTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  private TwoTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view equal to the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, only leftText is reported, since the block exits at the first
    // null.
    missingId: {
      id = R.id.leftText;
      AppCompatTextView leftText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      AppCompatTextView rightText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // leftText and rightText share a type, so their order here must follow the constructor's.
      return new TwoTextBinding((LinearLayout) rootView, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
