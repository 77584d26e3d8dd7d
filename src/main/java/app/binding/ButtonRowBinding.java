/*
 * Wraps a LinearLayout row whose one required child is a ButtonView. inflate creates the layout
 * and passes it to bind, which looks up that button by resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ButtonRowBinding {
    private final LinearLayout rootView;
    public final ButtonView actionButton;
    public final LinearLayout container;

    private ButtonRowBinding(LinearLayout rootView, ButtonView actionButton,
            LinearLayout container) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean z) {
        // With attachToRoot false, a non-null viewGroup still supplies layout parameters;
        // attaching happens below only when z is true, which then needs a non-null viewGroup.
        View inflate = inflater.inflate(2131558932, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ButtonRowBinding bind(View view) {
        ButtonView buttonView = (ButtonView) ViewFinder.findChildViewById(view, 2131362063);
        if (buttonView != null) {
            // The root view is passed twice, so container and getRoot() return the same
            // LinearLayout; the cast throws ClassCastException if the layout's root is another
            // class.
            return new ButtonRowBinding((LinearLayout) view, buttonView, (LinearLayout) view);
        }
        // Only one lookup can fail here, so the ID is written out directly instead of being
        // tracked in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362063)));
    }
}
