/*
 * Holds typed references to the title_linear layout's root container and its title text. inflate
 * builds the tree and passes the root to bind. bind uses the root itself as the body and looks up
 * only the title by id. It throws a NullPointerException naming the title id if that lookup
 * returns null.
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

import util.ViewFinder;

public final class TitleLinearBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout body;

    @NonNull
    public final TextView title;

    private TitleLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.title = title;
    }

    /**
     * Inflates without attaching so the returned View is the layout root, then adds it with
     * addView when requested. parent must be non-null in that case.
     */
    @NonNull
    public static TitleLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLinearBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException before the title is checked. body is not found by id; it is the
            // root itself.
            LinearLayout body = (LinearLayout) rootView;

            id = R.id.linear_title;
            TextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new TitleLinearBinding((LinearLayout) rootView, body, title);
        }
        // Only the title lookup can break out of the block, so the message always names
        // linear_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
