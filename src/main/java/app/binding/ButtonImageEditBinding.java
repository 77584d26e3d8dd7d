/*
 * Holds typed references to the views of the button_image_edit layout. inflate builds the view
 * tree and passes its root to bind. bind looks up the button, image, edit field and title by id
 * and stores them in a new immutable binding. If any lookup returns null, bind throws a
 * NullPointerException naming that id. Because the constructor is private and reached only after
 * all four checks pass, no binding exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ButtonImageEditBinding {
    /**
     * Root of the inflated tree. bind casts the given view to ConstraintLayout, so a root of any
     * other type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final EditText edit;

    @NonNull
    public final TextView title;

    private ButtonImageEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView image, @NonNull EditText edit, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.edit = edit;
        this.title = title;
    }

    /**
     * Inflates with attachToParent false so that the inflater returns the layout's own root rather
     * than the parent, then adds that root by hand when asked. parent must be non-null whenever
     * attachToParent is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static ButtonImageEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order button, edit_image, edit, title. If both edit and title are
     * missing, the error names edit, because the labeled block is left at the first null.
     */
    @NonNull
    public static ButtonImageEditBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewFinder.findView(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.edit_image;
            ImageView image = ViewFinder.findView(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = ViewFinder.findView(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ButtonImageEditBinding((ConstraintLayout) rootView, button, image, edit,
                    title);
        }
        // Reached only through a break, so id still holds the id whose lookup failed; any other
        // path has already returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
