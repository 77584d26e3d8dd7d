/*
 * Binds a RelativeLayout-rooted layout to two TextViews, a CircleImageView from the hdodenhof
 * library and an ImageView. inflate creates the tree from a layout resource id, may add it to
 * parent, and passes the root to bind. bind looks the four ids up in order through ViewFinder and
 * throws naming the first missing one.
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

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class UserRowBinding {
    private final RelativeLayout root;
    public final TextView text1;
    public final CircleImageView circleImage;
    public final ImageView image1;
    public final TextView text2;

    /**
     * text1 and text2 are both TextView parameters, so swapping them in the call from bind would
     * compile yet bind each to the other's view.
     */
    private UserRowBinding(final RelativeLayout root, final TextView text1, final CircleImageView circleImage, final ImageView image1, final TextView text2) {
        this.root = root;
        this.text1 = text1;
        this.circleImage = circleImage;
        this.image1 = image1;
        this.text2 = text2;
    }

    public static UserRowBinding bind(final View rootView) {
        int n = 2131362364;
        final TextView textView = ViewFinder.findChildView(rootView, n);
        if (textView != null) {
            n = 2131362596;
            final CircleImageView circleImageView = ViewFinder.findChildView(rootView, n);
            if (circleImageView != null) {
                n = 2131362987;
                final ImageView imageView = ViewFinder.findChildView(rootView, n);
                if (imageView != null) {
                    n = 2131363361;
                    final TextView textView2 = ViewFinder.findChildView(rootView, n);
                    if (textView2 != null) {
                        return new UserRowBinding((RelativeLayout)rootView, textView, circleImageView, imageView, textView2);
                    }
                }
            }
        }
        // Example: if the CircleImageView lookup returns null, n holds its id and the ImageView
        // and second TextView are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static UserRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false so bind gets the inflated root, not parent; a true attachToParent
        // requires a non-null parent.
        final View inflate = inflater.inflate(2131558752, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
