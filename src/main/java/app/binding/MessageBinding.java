/*
 * Binds the message layout, a LinearLayout root holding one text view, to an object exposing that
 * view. inflate builds the tree and passes the root to bind, which throws if the text view cannot
 * be found.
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

public final class MessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF messageText;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.message_text;
      TextViewCF messageText = ViewFinder.findChild(rootView, R.id.message_text);
      if (messageText == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new MessageBinding((LinearLayout) rootView, messageText);
    }
    // Only one lookup exists, so id here is always R.id.message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
