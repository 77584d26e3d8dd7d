/*
 * Binds a layout rooted at a LinearLayout holding two RelativeLayout panels and a TextViewCF
 * label, exposed as public final fields. inflate creates the tree and hands it to bind. bind finds
 * the three children in order and builds the instance only when all are present, otherwise
 * throwing with the first missing id's resource name. The root is kept in a private field.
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

/**
 * View binding for {@link R.layout#activity_claim_category}.
 */
public final class TwoPanelBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout firstPanel;

    @NonNull
    public final RelativeLayout secondPanel;

    @NonNull
    public final TextViewCF label;

    private TwoPanelBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout firstPanel,
            @NonNull RelativeLayout secondPanel,
            @NonNull TextViewCF label) {
        this.root = root;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.label = label;
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * after inflating with attach false.
     */
    @NonNull
    public static TwoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_claim_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run panel_one, panel_two, label. If both panels are found but label is not, id holds
     * label when the block exits and the message names it.
     */
    @NonNull
    public static TwoPanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.panel_one;
            RelativeLayout firstPanel = ViewFinder.findRequiredViewById(rootView, R.id.panel_one);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.panel_two;
            RelativeLayout secondPanel = ViewFinder.findRequiredViewById(rootView, R.id.panel_two);
            if (secondPanel == null) {
                break missingId;
            }

            id = R.id.label;
            TextViewCF label = ViewFinder.findRequiredViewById(rootView, R.id.label);
            if (label == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after all
            // three lookups succeed.
            return new TwoPanelBinding((LinearLayout) rootView, firstPanel, secondPanel, label);
        }
        // Reached only through a break, with id set just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
