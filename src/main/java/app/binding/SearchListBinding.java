/*
 * Binds a LinearLayout search screen made of a ClearableEditText field, a RecyclerView, a
 * ProgressBar and two TextViewCF texts. Both inflate overloads lead into bind, which returns a
 * binding only after every child is found, or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class SearchListBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final ClearableEditText searchField;

    public final TextViewCF headerText;

    public final TextViewCF footerText;

    public final ProgressBar progressBar;

    /**
     * The parameter order (header, progress, list, search, footer) follows the lookup order in
     * bind rather than the field order. headerText and footerText share a type, so swapping them
     * would still compile.
     */
    private SearchListBinding(LinearLayout rootView, TextViewCF headerText,
            ProgressBar progressBar, RecyclerView recyclerView, ClearableEditText searchField,
            TextViewCF footerText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.headerText = headerText;
        this.footerText = footerText;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root is inflated without parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching uses the parent only for layout
        // parameters. addView below requires parent to be non-null.
        View root = inflater.inflate(2131558616, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if the header and progress bar are present but the recycler view is absent, id
     * is 2131363185 when control reaches the throw. The root is cast to LinearLayout only after
     * all five lookups succeed.
     */
    public static SearchListBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131362327;
        TextViewCF headerText = (TextViewCF) ViewFinder.findChildViewById(rootView, 2131362327);
        if (headerText != null) {
            id = 2131363147;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, 2131363147);
            if (progressBar != null) {
                id = 2131363185;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, 2131363185);
                if (recyclerView != null) {
                    id = 2131363253;
                    ClearableEditText searchField = (ClearableEditText) ViewFinder.findChildViewById(rootView, 2131363253);
                    if (searchField != null) {
                        id = 2131363465;
                        TextViewCF footerText = (TextViewCF) ViewFinder.findChildViewById(rootView, 2131363465);
                        if (footerText != null) {
                            return new SearchListBinding((LinearLayout) rootView, headerText, progressBar, recyclerView, searchField, footerText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
