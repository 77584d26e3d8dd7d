package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valtevel.woworker.beans.Timeslot;

import java.util.ArrayList;

/**
 * What the schedule's day rows, timeslot rows and timeslot dialog report to the schedule screen.
 */
public interface TimeslotListener {

    void onWeekdayChecked(int day, boolean isChecked);

    /**
     * A timeslot's options icon was tapped; anchor is the icon, weekday the day row it belongs to.
     */
    void onTimeslotOptions(View anchor, Timeslot timeslot, int weekday);

    void onAddTimeslot(int day);

    /**
     * The dialog's timeslots, one per chosen weekday, replacing editedTimeslot when one was edited.
     */
    void onSaveTimeslots(ArrayList<Timeslot> timeslots, Timeslot editedTimeslot, AlertDialog dialog);
}
