/*
 * A row that shows the session string for "OBSERVATIONS" as a label in the primary color, with the
 * given text beside it in the primary text view.
 */
package app.schedule.ui;

import app.binding.RowTwoTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ObservationsView extends LinearLayout {
    private RowTwoTextBinding binding;

    public ObservationsView(Context context) {
        super(context);
        inflateViews();
    }

    private void inflateViews() {
        binding = RowTwoTextBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    public void bindObservations(String text) {
        // The label is set again on each call, so binding twice has the same effect as binding
        // once.
        binding.secondaryText.setText(AppSession.getSessionString("OBSERVATIONS"));
        binding.secondaryText.setTextColor(AppUtils.primaryColor);
        binding.primaryText.setText(text);
    }
}
