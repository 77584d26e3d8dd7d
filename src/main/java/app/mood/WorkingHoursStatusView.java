/*
 * Builds one column of a clock-in status header as a vertical pair: a large value in the primary
 * color above a smaller centered label, both read from a working-hours status. Column 0 shows the
 * open entry, column 1 the day total, and any other column number the week total. In deferred mode
 * the open entry is measured up to the picked date instead of now. When no entry is open, the
 * picked time is shown as the entry time. Labels come from the session strings.
 */
package app.mood;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

import app.util3.AppSession;
import ui.datetext.DateUtils;

/**
 * One column of the clock-in dialog's status header: 0 the open entry (time since it, or the
 * picked entry time of a deferred register), 1 today's total, 2 this week's total.
 */
public class WorkingHoursStatusView extends LinearLayout {

    public WorkingHoursStatusView(Activity activity, ResponseWorkingHoursStatus status, boolean deferredMode,
                                  int column, int width, Date pickedDate) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The caller fixes the column width; the height wraps the two texts.
        setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));

        TextView valueText = new TextView(activity);
        valueText.setTextColor(AppUtils.primaryColor);
        valueText.setTextSize(18);
        valueText.setGravity(Gravity.CENTER);
        TextView labelText = new TextView(activity);
        labelText.setGravity(Gravity.CENTER);

        Interval interval = status.getInterval();
        if (column == 0) {
            if (status.isCheckedIn() && interval != null) {
                // Deferred mode with a picked date measures up to that date, so an entry at 8:00
                // with 9:30 picked gives 5400 seconds for formatDuration. Otherwise the elapsed
                // time runs to the current moment.
                Date until = deferredMode && pickedDate != null ? pickedDate : Calendar.getInstance().getTime();
                valueText.setText(AppUtils.formatDuration(interval.getElapsedSecondsFromInitDate(until)));
                labelText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SINCE"),
                        DateUtils.formatStringDate(interval.getDateIn(), "H:mm")));
            } else {
                // Reached when the user is not clocked in or the status has no interval: the
                // picked time is shown, or --:-- when none is picked.
                valueText.setText(pickedDate != null ? DateUtils.formatDate(pickedDate, "H:mm") : "--:--");
                labelText.setText(AppSession.getSessionString("CHECK_IN_AT"));
            }
        } else if (column == 1) {
            valueText.setText(AppUtils.formatDuration(status.getDayTotal()));
            labelText.setText(AppSession.getSessionString("TODAY"));
        } else {
            valueText.setText(AppUtils.formatDuration(status.getWeekTotal()));
            labelText.setText(AppSession.getSessionString("THIS_WEEK"));
        }

        addView(valueText);
        addView(labelText);
    }
}
