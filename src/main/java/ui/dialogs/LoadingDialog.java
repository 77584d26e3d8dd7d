/*
 * Builds the dialog's whole view tree in code inside the constructor: a white vertical column with
 * an optional title, a spinner, a hidden message line and an optional action button. It then makes
 * the window background transparent. Afterwards, setMessage changes only the message line, and
 * onDevModeDisabled hides whichever of the title and button were created.
 */
package ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Blocking loading dialog: a spinner in the company colour and an optional message. In dev mode it
 * also shows a title and a button that runs the given action (the way to leave dev mode).
 */
public class LoadingDialog extends Dialog {

    private final TextView message;
    /**
     * Stays null unless the constructor gets a title text.
     */
    private TextView title;
    /**
     * Stays null unless the constructor gets an action, which is why onDevModeDisabled checks both
     * fields for null.
     */
    private Button action;

    public LoadingDialog(Context context, int color) {
        this(context, color, null, null);
    }

    public LoadingDialog(Context context, int color, String titleText, Runnable onAction) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels, and the cast truncates: at density 2.0 the padding is 48 px on
        // every side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        if (titleText != null) {
            title = new TextView(context);
            title.setText(titleText);
            title.setTextColor(Color.BLACK);
            root.addView(title);
        }
        ProgressBar progress = new ProgressBar(context);
        // A colour of 0 keeps the platform's default spinner tint.
        if (color != 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        root.addView(progress);

        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        root.addView(message);

        if (onAction != null) {
            action = new Button(context);
            // The button's label is the title text, so an action given without a title yields an
            // unlabelled button.
            action.setText(titleText);
            action.setOnClickListener(v -> onAction.run());
            root.addView(action);
        }
        setContentView(root);
        // Clearing the window background leaves only the white padded column visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String text) {
        message.setText(text);
        // Null or empty text hides the line, so it leaves no blank gap under the spinner.
        message.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Dev mode is off: the dev title and action go away.
     */
    public void onDevModeDisabled() {
        if (title != null) title.setVisibility(View.GONE);
        if (action != null) action.setVisibility(View.GONE);
    }
}
