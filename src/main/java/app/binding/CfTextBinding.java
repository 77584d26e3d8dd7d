/*
 * Binds the cf_text layout, a LinearLayout holding one TextViewCF, and exposes that root through
 * getRoot. inflate and bind follow the same detach-then-bind sequence as the other holders, so a
 * missing message_text view surfaces as a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CfTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF messageText;

  private CfTextBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cf_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      // There is only one required view, so the labeled block either returns after this lookup or
      // breaks straight to the error path.
      TextViewCF messageText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast with
      // ClassCastException.
      return new CfTextBinding((LinearLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
