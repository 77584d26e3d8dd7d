/*
 * Binds the radio_group layout, a LinearLayout root with one required RadioGroup child. inflate
 * creates the layout, attaches it to a parent on request, and calls bind. bind throws
 * NullPointerException naming the id if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RadioGroupBinding {
    private final LinearLayout rootView;

    public final RadioGroup radioGroup;

    private RadioGroupBinding(LinearLayout rootView, RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so bind receives the LinearLayout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioGroupBinding bind(View rootView) {
        // A single lookup needs no labeled block; the id is kept only to name it in the error.
        int id = R.id.radioGroup;
        RadioGroup radioGroup = ViewFinder.findChildViewById(rootView, id);
        if (radioGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new RadioGroupBinding((LinearLayout) rootView, radioGroup);
    }
}
