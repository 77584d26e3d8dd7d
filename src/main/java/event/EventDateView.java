package event;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.postdetail.PostDetailActions;
import app.util3.AppSession;

import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import ui.datetext.DateUtils;

/**
 * An event story's date row: start and finish (one range when both fall on the same day), and
 * on demand a list of the event's other dates.
 */
public class EventDateView extends LinearLayout {

    private final TextView dateText;

    public EventDateView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        dateText = new TextView(activity);
        addView(dateText);
    }

    public void setDate(Story story) {
        String text = AppSession.getSessionString("START") + ": " + DateUtils.formatStringDate(story.getEventDateStart(), "dd MMM HH:mm");
        if (!TextUtils.isEmpty(story.getEventDateFinish())) {
            if (DateUtils.isSameDayDefault(story.getEventDateStart(), story.getEventDateFinish())) {
                text = DateUtils.formatStringDate(story.getEventDateStart(), "dd MMM HH:mm")
                        + " " + DateUtils.formatStringDate(story.getEventDateFinish(), " - HH:mm");
            } else {
                text += "\n" + AppSession.getSessionString("END") + ": " + DateUtils.formatStringDate(story.getEventDateFinish(), "EEE dd MMM HH:mm");
            }
        }
        dateText.setText(text);
    }

    /**
     * One line per other date of the event, in the story's order; a tap opens the story, where
     * all its dates are shown.
     */
    public View createConcurrentDatesView(Activity activity, Story story, PostDetailActions actions) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(VERTICAL);
        for (ConcurrentDate date : story.getConcurrentDates()) {
            TextView line = new TextView(activity);
            line.setTextColor(AppUtils.primaryColor);
            line.setText(TextUtils.isEmpty(date.getDateFormatted())
                    ? DateUtils.formatStringDate(date.getEventDateStart(), "dd MMM HH:mm")
                    : date.getDateFormatted());
            layout.addView(line);
        }
        layout.setOnClickListener(v -> actions.onStoryClicked(story));
        return layout;
    }
}
