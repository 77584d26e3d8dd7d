/*
 * Holds typed references to the views of the switch_row layout: a row label, a container, a switch
 * and a subtitle. inflate builds the tree and hands its root to bind. bind resolves the four ids
 * in order and constructs the binding only when every lookup returns non-null. Otherwise it throws
 * a NullPointerException naming the first id that failed. getRoot returns the root as a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class SwitchRowBinding2 {
    /**
     * Root of the tree, cast to LinearLayout in bind; any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCF rowLabel;

    /**
     * A LinearLayout found by id container inside the tree; it is a separate view from rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwitchCF toggle;

    @NonNull
    public final TextView subtitle;

    private SwitchRowBinding2(@NonNull LinearLayout rootView, @NonNull TextViewCF rowLabel,
            @NonNull LinearLayout container, @NonNull SwitchCF toggle,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.rowLabel = rowLabel;
        this.container = container;
        this.toggle = toggle;
        this.subtitle = subtitle;
    }

    /**
     * Returns the root stored at construction, unchanged for the binding's lifetime.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the returned View is the layout root, then calls addView
     * itself when attachToParent is true. A null parent in that case throws a
     * NullPointerException.
     */
    @NonNull
    public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks row_label, container, toggle and subtitle in that order. For example, with toggle and
     * subtitle both missing, the message names toggle.
     */
    @NonNull
    public static SwitchRowBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.row_label;
            TextViewCF rowLabel = ViewFinder.findView(rootView, id);
            if (rowLabel == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewFinder.findView(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCF toggle = ViewFinder.findView(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new SwitchRowBinding2((LinearLayout) rootView, rowLabel, container, toggle,
                    subtitle);
        }
        // Only a break reaches this line, so id holds the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
