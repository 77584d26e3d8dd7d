/*
 * A row for one timeslot that is built entirely in the constructor; the data is not re-bound
 * later, so showing changed data means creating a new view. The label joins the filled "FROM_HOUR"
 * and "TO_HOUR" templates, and mode 1 adds an options icon that reports back to the listener.
 */
package app.schedule.ui;

import app.binding.IconTextRowBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import listeners.TimeslotListener;

public class TimeslotView extends LinearLayout {

    private IconTextRowBinding binding;
    private Activity activity;
    private Timeslot timeslot;
    /**
     * The one shown caller, WorkingDayView, passes the day of week here, not an index in the list.
     */
    private int position;
    private TimeslotListener listener;
    private int mode;

    public TimeslotView(Activity activity, Timeslot timeslot, int position, int mode, TimeslotListener listener) {
        super(activity);
        this.activity = activity;
        this.timeslot = timeslot;
        this.position = position;
        this.mode = mode;
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        binding = IconTextRowBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        String startHour = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("FROM_HOUR"), timeslot.getHourIn());
        String endHour = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("TO_HOUR"), timeslot.getHourOut());
        String timeText = (startHour + " " + endHour);

        // The joined text always contains at least the space, so substring(0,1) cannot fail; only
        // the first character is uppercased, for example "from 9 to 17" becomes "From 9 to 17".
        timeText = timeText.substring(0,1).toUpperCase() + timeText.substring(1);

        binding.label.setText(timeText);

        if (mode == 1) {
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setColorFilter(activity.getResources()
                    .getColor(R.color.nomo_gray_dark), PorterDuff.Mode.SRC_ATOP);
            binding.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the icon view, the timeslot and the stored position, so the listener
                    // can anchor its options UI to the icon.
                    listener.onTimeslotOptions(v, timeslot, position);
                }
            });
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

}
