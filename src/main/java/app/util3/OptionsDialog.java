package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.List;

/**
 * A dialog of option buttons under a title and an optional message: a tap runs the option's
 * action and closes the dialog.
 */
public class OptionsDialog {

    private final AlertDialog dialog;

    /**
     * @param cancelable      back closes the dialog
     * @param showCancel      a cancel button closes it without an option
     * @param cancelOnOutside a tap outside closes it
     */
    public OptionsDialog(Activity activity, String title, String message, List<DialogPopupOption> options,
                         boolean cancelable, boolean showCancel, boolean cancelOnOutside) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding / 2, padding, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(column).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (showCancel) {
            builder.setNegativeButton(AppSession.getSessionString("CANCEL"), null);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnOutside);

        for (DialogPopupOption option : options) {
            Button button = new Button(activity);
            button.setText(option.getText());
            button.setTextColor(option.getColor());
            if (option.getIcon() != -1) {
                button.setCompoundDrawablesWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
            }
            button.setOnClickListener(v -> onOptionClicked(option, v));
            column.addView(button);
        }
    }

    private void onOptionClicked(DialogPopupOption option, View view) {
        dialog.dismiss();
        if (option.getListener() != null) {
            option.getListener().onClick(view);
        }
    }

    public void show() {
        dialog.show();
    }
}
