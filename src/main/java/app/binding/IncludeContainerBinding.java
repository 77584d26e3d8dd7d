/*
 * Binds the scan_form_qr_root layout, which nests another layout under the profile_detail_edit_inc
 * id. bind finds the content LinearLayout and the included view, then hands the included view to
 * ProfileEditBinding2.bind, so the outer binding carries a nested binding for that subtree.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.ViewFinder;

/** Binding for layout that includes another layout. */
public final class IncludeContainerBinding {
    public final LinearLayout contentLayout;
    public final ProfileEditBinding2 includedBinding;

    private final LinearLayout root;

    private IncludeContainerBinding(LinearLayout root, LinearLayout contentLayout, ProfileEditBinding2 includedBinding) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static IncludeContainerBinding bind(View rootView) {
        // Tracks the outer lookup in progress; the message below can only name the content layout
        // or the include id.
        int id;
        id = R.id.scan_form_root_content;
        LinearLayout contentLayout = ViewFinder.find(rootView, R.id.scan_form_root_content);
        if (contentLayout != null) {
            id = R.id.profile_detail_edit_inc;
            // Fetched as a plain View because only the nested binding's bind needs its concrete
            // type.
            View includedView = ViewFinder.find(rootView, R.id.profile_detail_edit_inc);
            if (includedView != null) {
                // Runs only when the included view was found; whatever the nested bind checks
                // happens inside this call, before the outer binding is constructed.
                ProfileEditBinding2 includedBinding = ProfileEditBinding2.bind(includedView);
                return new IncludeContainerBinding((LinearLayout) rootView, contentLayout, includedBinding);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static IncludeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached explicitly only when asked, so bind receives the layout
        // root.
        View view = inflater.inflate(R.layout.scan_form_qr_root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
