package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.List;

/**
 * A dialog offering a few options as buttons (each with its text, colour, optional icon and
 * action), under a title and an optional subtitle. A tap on an option runs it and closes the
 * dialog.
 */
public class OptionsDialog {

    private final AlertDialog dialog;

    /**
     * @param cancelable             back closes the dialog
     * @param canceledOnTouchOutside a tap outside closes it
     * @param showCancel             a CANCEL button closes it
     */
    public OptionsDialog(Activity activity, String title, String subtitle, List<DialogPopupOption> options,
                         boolean cancelable, boolean canceledOnTouchOutside, boolean showCancel) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = ContextUtils.dpToPx(16);
        list.setPadding(padding, padding / 2, padding, padding / 2);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(list)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(subtitle)) {
            builder.setMessage(subtitle);
        }
        if (showCancel) {
            builder.setNegativeButton(AppSession.getSessionString("CANCEL"), (d, which) -> d.dismiss());
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        for (DialogPopupOption option : options) {
            TextView button = new TextView(activity);
            button.setText(option.getText());
            button.setTextColor(option.getColor());
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setPadding(0, padding / 2, 0, padding / 2);
            if (option.getIcon() != -1) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
                button.setCompoundDrawablePadding(padding / 2);
            }
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (option.getListener() != null) {
                    option.getListener().onClick(v);
                }
            });
            list.addView(button);
        }
    }

    public void show() {
        dialog.show();
    }
}
