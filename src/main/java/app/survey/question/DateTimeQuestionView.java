/*
 * Shows a survey question as a calendar plus a 24-hour time picker, and joins the picked day and
 * time into one "yyyy-MM-dd HH:mm" answer. The date and time fields hold the two parts. Each day
 * tap or time change rebuilds dateTime from them, and that joined string is what getAnswers
 * returns and getNextDestination compares. bind wires the controls, sizes the calendar to the
 * screen and pre-fills the current moment for required questions. setAnswers splits a stored
 * answer back into its parts and moves both controls to it.
 */
package app.survey.question;

import app.binding.EventTimeBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;
import calendar.CalendarDay2;
import calendar.AttachItemView;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeQuestionView implements QuestionView {
    private final QuestionCallback listener;
    /**
     * Both parts start empty; a date picked with no time yet takes the time shown on the picker.
     */
    private String date = "", time = "";
    /**
     * The joined answer text, a date and a time separated by a single space, e.g. date "…-03-07"
     * and time "09:05" give "…-03-07 09:05".
     */
    private String dateTime;
    private ArrayList answers;
    private Question question;

    private final EventTimeBinding binding;

    public DateTimeQuestionView(Context context, QuestionCallback listener) {
        this.listener = listener;
        binding = EventTimeBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean allowAnswers) {
        this.question = question;
        binding.text2.setText(question.getQuestion());
        binding.text1.setText(group.getTitle());

        listener.setLoading(false);

        int color;
        // A null or empty group color keeps the primary color; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (!TextUtils.isEmpty(group.getColor())) {
            color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color))
                binding.text1.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131100627));
            else
                binding.text1.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131099698));
            // Cambiar el color de fondo
            binding.text1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.text1.setTextColor(AppUtils.primaryColor);
        }
        if (allowAnswers) {
            //Modificable
            binding.calendarEvents.setClickCell(new AttachItemView() {
                @Override
                public void onCellClick(int year, int month, int dayOfMonth, CalendarDay2 calendarDay) {
                    // The callback month is shifted by one before formatting, so month 0 is
                    // written as "01".
                    date = year + "-" + AppUtils.twoDigits(month + 1) + "-" + AppUtils.twoDigits(dayOfMonth);
                    // If the user picked a day before touching the picker, the picker's current
                    // hour and minute become the time.
                    if (TextUtils.isEmpty(time))
                        time = AppUtils.twoDigits(binding.timePicker.getHour()) + ":" + AppUtils.twoDigits(binding.timePicker.getMinute());
                    dateTime = date + " " + time;
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time))
                        listener.onAnswered(question, 0);
                    Date dateAux = DateUtils.parseDateWithFormat(dateTime, "yyyy-MM-dd");
                    if (dateAux != null) {
                        binding.calendarEvents.setDate(dateAux.getTime());
                        binding.calendarEvents.refreshCalendar();
                    }
                }
            });
        } else {
            // In read-only mode, only the time picker is disabled here; no cell click handler is
            // installed.
            binding.timePicker.setEnabled(false);
        }
        binding.text4.setText(AppSession.getSessionString("SELECT_DATE"));
        binding.text4.setText(AppSession.getSessionString("CHOOSE_HOUR"));

        Display display = listener.getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // The calendar width is the full display width minus 24dp converted to pixels.
        int screenWidth = screenSize.x - ContextUtils.dpToPx(24);

        binding.calendarEvents.setColor(AppUtils.primaryColor);
        binding.calendarEvents.setWidth(screenWidth);
        binding.calendarEvents.refreshCalendar();
        // The 24-hour view matches the "HH" hour in the stored format.
        binding.timePicker.setIs24HourView(true);
        binding.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // If no day has been picked yet, date is empty and dateTime becomes just a space
                // and the time (e.g. " 09:05"), and onAnswered is not called.
                time = AppUtils.twoDigits(hourOfDay) + ":" + AppUtils.twoDigits(minute);
                dateTime = date + " " + time;
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time))
                    listener.onAnswered(question, 0);
            }
        });
        // The current moment is written straight into dateTime; the date and time fields stay as
        // they were, so a later tap or time change rebuilds dateTime from them.
        if (question.getRequired() == 1) {
            dateTime = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm");
            listener.onAnswered(question, 0);
        }
    }

    public ArrayList getAnswers() {
        answers = new ArrayList<Answer>();
        // With no dateTime, the list comes back empty, not null.
        if (!TextUtils.isEmpty(dateTime)) {
            Answer a = new Answer();
            a.setId(question.getId());
            a.setFreeText(dateTime);
            answers.add(a);
        }
        return answers;
    }

    public String getNextDestination() {
        if (dateTime != null) {
            // Decisions are checked in list order and the first match returns at once; an equals
            // decision matches when both values fall in the same minute.
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == Decision.OP_EQUALS && DateUtils.isSameMinuteWithFormat(dateTime, decision.getValueDate(), "yyyy-MM-dd HH:mm"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_GREATER && DateUtils.isAfterDateTimeWithFormat(dateTime, decision.getValueDate(), "yyyy-MM-dd HH:mm"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_LESS && DateUtils.isBeforeDateTimeWithFormat(dateTime, decision.getValueDate(), "yyyy-MM-dd HH:mm"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_NO_CONDITION)
                    return decision.getDestinationId();
            }
        }
        // Returned when dateTime is null or no decision matches.
        return Decision.DESTINATION_PATH_MAIN;
    }

    public void setAnswers(ArrayList answers) {
        // Only the first answer is read, so the list must hold at least one element.
        dateTime = ((Answer) answers.get(0)).getFreeText();
        if (!TextUtils.isEmpty(dateTime)) {
            Calendar calendar = DateUtils.parseCalendar(dateTime);
            if (calendar != null) {
                // The split assumes a space between the date and the time, as in the format this
                // class writes; the text before it becomes date and the rest becomes time.
                date = dateTime.substring(0, dateTime.indexOf(" "));
                time = dateTime.substring(dateTime.indexOf(" ") + 1);
                binding.calendarEvents.setDate(calendar.getTimeInMillis());
                binding.calendarEvents.refreshCalendar();
                // The picker is moved to the parsed hour and minute so it matches the restored
                // time.
                binding.timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                binding.timePicker.setMinute(calendar.get(Calendar.MINUTE));
            }
        }
    }

    @Override
    public String getSummary() {
        return "";
    }
}
