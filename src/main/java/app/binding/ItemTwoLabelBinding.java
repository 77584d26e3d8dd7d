/*
 * Binds the three required children of the item_two_label layout, an ImageView and two TextViewCF
 * labels, to final fields over a LinearLayout root. inflate builds the view tree and hands it to
 * bind, which looks each child up by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ItemTwoLabelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextViewCF firstText;

    @NonNull
    public final TextViewCF secondText;

    /**
     * Private; instances come only from bind after every child lookup succeeded.
     */
    private ItemTwoLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextViewCF firstText, @NonNull TextViewCF secondText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static ItemTwoLabelBinding bind(@NonNull View rootView) {
        // Lookups run image_view, first_text, second_text; id always holds the one being tried, so
        // the error below reports the first missing view, e.g. second_text when only the last
        // label is absent.
        int id = com.valtevel.woworker.R.id.image_view;
        ImageView imageView = ViewFinder.find(rootView, id);
        if (imageView != null) {
            id = com.valtevel.woworker.R.id.first_text;
            TextViewCF firstText = ViewFinder.find(rootView, id);
            if (firstText != null) {
                id = com.valtevel.woworker.R.id.second_text;
                TextViewCF secondText = ViewFinder.find(rootView, id);
                if (secondText != null) {
                    // The cast to LinearLayout runs only once all three children exist, so a root
                    // of the wrong type throws ClassCastException rather than the missing-view
                    // message.
                    return new ItemTwoLabelBinding((LinearLayout) rootView, imageView, firstText, secondText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the view is added below
        // only when attachToParent is true, which then needs a non-null parent.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.item_two_label, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
