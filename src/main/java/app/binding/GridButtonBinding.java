/*
 * Binds a LinearLayout-rooted layout to its ButtonView, GridView and TextViewCF children. The
 * one-argument inflate delegates to the three-argument one, which inflates a layout resource, may
 * add it to parent and hands the root to bind. bind checks the three ids in order and throws
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class GridButtonBinding {
    private final LinearLayout root;
    public final ButtonView button;
    public final GridView grid;
    public final TextViewCF text;

    private GridButtonBinding(final LinearLayout root, final ButtonView button, final GridView grid, final TextViewCF text) {
        this.root = root;
        this.button = button;
        this.grid = grid;
        this.text = text;
    }

    public static GridButtonBinding bind(final View rootView) {
        // n tracks the id being looked up so the final throw names the failing child.
        int n = 2131361884;
        final ButtonView buttonView = ViewFinder.findChildView(rootView, n);
        if (buttonView != null) {
            n = 2131362829;
            final GridView gridView = ViewFinder.findChildView(rootView, n);
            if (gridView != null) {
                n = 2131363465;
                final TextViewCF textViewCF = ViewFinder.findChildView(rootView, n);
                if (textViewCF != null) {
                    return new GridButtonBinding((LinearLayout)rootView, buttonView, gridView, textViewCF);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static GridButtonBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout parameters from, and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the returned view as the inflated root; attaching is done by hand below.
        final View inflate = inflater.inflate(2131558612, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
