/*
 * Binds the button row layout, a root LinearLayout with four ButtonView children found by ID and
 * held in public final fields. inflate creates the tree from the layout resource and then calls
 * bind. bind checks btn1 through btn4 in order and throws if any of them is absent.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ButtonRowBinding2 {
    private final LinearLayout root;
    public final ButtonView button1;
    public final ButtonView button2;
    public final ButtonView button3;
    public final ButtonView button4;
    /**
     * Holds the same LinearLayout instance as root, because bind passes rootView for both.
     */
    public final LinearLayout buttonRow;

    private ButtonRowBinding2(LinearLayout root, ButtonView button1, ButtonView button2,
            ButtonView button3, ButtonView button4, LinearLayout buttonRow) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.buttonRow = buttonRow;
    }

    /**
     * Each lookup result is cast before its null check, so a view of another class under one of
     * these IDs raises ClassCastException instead of the missing-view error. If btn1 and btn2 are
     * present but btn3 is absent, id was last set to R.id.btn3 and the message names that
     * resource.
     */
    public static ButtonRowBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn1;
            ButtonView btn1 = (ButtonView) ViewFinder.findChildViewById(rootView, R.id.btn1);
            if (btn1 != null) {
                id = R.id.btn2;
                ButtonView btn2 = (ButtonView) ViewFinder.findChildViewById(rootView, R.id.btn2);
                if (btn2 != null) {
                    id = R.id.btn3;
                    ButtonView btn3 = (ButtonView) ViewFinder.findChildViewById(rootView, R.id.btn3);
                    if (btn3 != null) {
                        id = R.id.btn4;
                        ButtonView btn4 = (ButtonView) ViewFinder.findChildViewById(rootView, R.id.btn4);
                        if (btn4 != null) {
                            return new ButtonRowBinding2((LinearLayout) rootView, btn1, btn2, btn3, btn4, (LinearLayout) rootView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static ButtonRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
