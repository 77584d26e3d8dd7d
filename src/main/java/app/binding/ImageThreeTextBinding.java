/*
 * Binds an item with one image and three custom text views under a RelativeLayout root. Both
 * inflate overloads converge on the three-argument one, which creates the view unattached,
 * attaches it on request and passes it to bind. bind resolves the image first, then the texts in
 * order, and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ImageThreeTextBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under the checker ID and cast to ImageView.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextViewCF firstText;

    @NonNull
    public final TextViewCF secondText;

    @NonNull
    public final TextViewCF thirdText;

    private ImageThreeTextBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView, @NonNull TextViewCF firstText, @NonNull TextViewCF secondText, @NonNull TextViewCF thirdText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ImageThreeTextBinding bind(@NonNull View root) {
        ImageView imageView = (ImageView) ViewFinder.find(root, R.id.postit_capsule_checker);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.postit_capsule_checker));
        }
        TextViewCF firstText = (TextViewCF) ViewFinder.find(root, R.id.tv_postit_first);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_postit_first));
        }
        TextViewCF secondText = (TextViewCF) ViewFinder.find(root, R.id.tv_postit_second);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_postit_second));
        }
        TextViewCF thirdText = (TextViewCF) ViewFinder.find(root, R.id.tv_postit_third);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_postit_third));
        }
        // The root is cast only after all four children were found, so a missing child is reported
        // before a non-RelativeLayout root.
        return new ImageThreeTextBinding((RelativeLayout) root, imageView, firstText, secondText, thirdText);
    }

    /**
     * Uses no parent and false, so the item comes back detached and without layout params from a
     * container.
     */
    @NonNull
    public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated item as the return value; with attachToParent true, parent must
        // be non-null since addView is called on it.
        View root = inflater.inflate(R.layout.item_mywoki_postit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
