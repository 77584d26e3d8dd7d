/*
 * Gives typed access to a button and a toolbar inside a layout whose root is a LinearLayout, so
 * callers read fields instead of searching the view tree. Both inflate overloads end in bind,
 * which looks up each required child through ViewFinder.find and stops at the first one absent
 * with a NullPointerException naming its resource. The resulting object never changes after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ButtonToolbarBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Not looked up separately: bind passes the root layout for this field too, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button button;

    @NonNull
    public final Toolbar toolbar;

    private ButtonToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull Button button, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.button = button;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonToolbarBinding bind(@NonNull View root) {
        // The root is cast before any child lookup, so a root that is not a LinearLayout fails
        // with ClassCastException even if the button or toolbar is also missing.
        LinearLayout rootLayout = (LinearLayout) root;
        Button button = (Button) ViewFinder.find(root, R.id.btn_guardar_paciente);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btn_guardar_paciente));
        }
        Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.toolbar_booking);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar_booking));
        }
        return new ButtonToolbarBinding(rootLayout, rootLayout, button, toolbar);
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the view comes back detached, and the parent's layout
        // params are not applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false always returns the inflated root itself rather than the parent, and
        // bind relies on that. Attaching is done by hand afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.button_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
