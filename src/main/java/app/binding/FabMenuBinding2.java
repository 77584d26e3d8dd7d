/*
 * Holds direct references to the child views of one inflated layout whose root is a RelativeLayout
 * and which contains a FABRevealMenu. inflate builds the view tree from a fixed layout resource
 * and passes its root to bind. bind looks up the five required children and hands them to the
 * private constructor, so a binding exists only if every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.library.fabmenu.view.FABRevealMenu;

import util.ViewFinder;

public final class FabMenuBinding2 {
    private final RelativeLayout rootLayout;

    public final RelativeLayout contentLayout;

    public final FABRevealMenu fabMenu;

    public final ImageView iconImage;

    public final LinearLayout actionLayout;

    public final TextView labelText;

    private FabMenuBinding2(RelativeLayout rootLayout,
                           RelativeLayout contentLayout,
                           FABRevealMenu fabMenu,
                           ImageView iconImage,
                           LinearLayout actionLayout,
                           TextView labelText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.fabMenu = fabMenu;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.labelText = labelText;
    }

    public static FabMenuBinding2 inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent;
        // parent, if given, still supplies that root's layout parameters.
        View root = inflater.inflate(2131558670, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FabMenuBinding2 bind(View rootView) {
        // Set before each lookup, so after a break it still holds the ID that failed.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            id = 2131361958;
            RelativeLayout contentLayout = ViewFinder.find(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362428;
            FABRevealMenu fabMenu = ViewFinder.find(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }

            id = 2131362543;
            ImageView iconImage = ViewFinder.find(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362795;
            LinearLayout actionLayout = ViewFinder.find(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = 2131363413;
            TextView labelText = ViewFinder.find(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new FabMenuBinding2((RelativeLayout) rootView, contentLayout, fabMenu, iconImage, actionLayout, labelText);
        }
        // Throws Resources.NotFoundException instead if the failed ID is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
