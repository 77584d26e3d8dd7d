/*
 * Inflates the text_section layout and binds a text view, a content LinearLayout and a footer
 * RelativeLayout under a LinearLayout root. inflate attaches the root only on request and then
 * passes it to bind. bind checks the three children in order and either builds a complete binding
 * or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import util.ViewFinder;

public final class TextSectionBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Filled from R.id.sectionTextView; the contentLayout below comes from
     * R.id.sectionContentLayout, so both ids differ from their field names.
     */
    @NonNull
    public final TextViewCF textView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    private TextSectionBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF textView,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout footerLayout) {
        this.root = rootView;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static TextSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.text_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextSectionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The first null lookup breaks to the throw, and later lookups are not attempted.
        missingId: {
            id = R.id.sectionTextView;
            TextViewCF textView = ViewFinder.find(rootView, R.id.sectionTextView);
            if (textView == null) {
                break missingId;
            }

            id = R.id.sectionContentLayout;
            LinearLayout contentLayout = ViewFinder.find(rootView, R.id.sectionContentLayout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            RelativeLayout footerLayout = ViewFinder.find(rootView, R.id.footerLayout);
            if (footerLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TextSectionBinding((LinearLayout) rootView, textView, contentLayout,
                    footerLayout);
        }
        // If only footerLayout is absent, id is R.id.footerLayout and its full resource name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
