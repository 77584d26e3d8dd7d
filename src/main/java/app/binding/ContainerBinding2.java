/*
 * Binds the container layout's root LinearLayout and the included header subtree, which it hands
 * to HeaderWallItemBinding.bind and keeps as a nested binding. inflate builds the tree and calls
 * bind. bind throws naming R.id.included when that view is absent.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.ViewFinder;

public final class ContainerBinding2 {
    private final LinearLayout root;
    public final HeaderWallItemBinding included;

    private ContainerBinding2(LinearLayout root, HeaderWallItemBinding included) {
        this.root = root;
        this.included = included;
    }

    public static ContainerBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.included;
            // Only this one child is required here. The views inside it are resolved by the nested
            // bind call, not by this method.
            View header = ViewFinder.findChildViewById(rootView, R.id.included);
            if (header != null) {
                HeaderWallItemBinding binding = HeaderWallItemBinding.bind(header);
                return new ContainerBinding2((LinearLayout) rootView, binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static ContainerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
