/*
 * Binds a row layout whose LinearLayout root holds an icon and a caption text. inflate produces
 * the view tree, optionally attaches it, and passes it to bind. bind requires both views and
 * throws naming the first id it could not find.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

/** Binding for small row item with icon and caption. */
public final class SmallItemBinding {
    public final ImageView iconImage;
    public final TextView captionText;

    private final LinearLayout root;

    private SmallItemBinding(LinearLayout root, ImageView iconImage, TextView captionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static SmallItemBinding bind(View rootView) {
        // Tracks the current lookup id; if the icon is found but the caption is not, the error
        // names the caption's id.
        int id;
        id = 2131362113;
        ImageView iconImage = ViewFinder.find(rootView, 2131362113);
        if (iconImage != null) {
            id = R.id.textview_zendesk_attach_name;
            TextView captionText = ViewFinder.find(rootView, R.id.textview_zendesk_attach_name);
            if (captionText != null) {
                // The cast requires a LinearLayout root; any other root type throws
                // ClassCastException after both lookups succeed.
                return new SmallItemBinding((LinearLayout) rootView, iconImage, captionText);
            }
        }
        // Reached when either lookup returned null; getResourceName turns the id in id into the
        // message text.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static SmallItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the optional addView below is the only attach; parent must
        // be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.row_zendesk_attach, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
