/*
 * Shows a survey question as a calendar, and the day the user picks becomes the answer, kept as a
 * "yyyy-MM-dd" string in dateText. bind fills in the titles, tints the group title, wires day taps
 * when answering is allowed, sizes the calendar to the screen width and, for required questions,
 * pre-fills today. getAnswers, getNextDestination and setAnswers all read or write that one
 * string. Their results therefore depend on whatever bind, a tap or setAnswers stored last. Each
 * tap and the required pre-fill report to the QuestionCallback with a score of 0.
 */
package app.survey.question;

import app.binding.CalendarEventBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;
import calendar.CalendarDay2;
import calendar.AttachItemView;

import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateQuestionView implements QuestionView {
    private final QuestionCallback listener;
    private String dateText;
    /**
     * Rebuilt from scratch on every getAnswers call.
     */
    private ArrayList answers;
    /**
     * Set by bind; getAnswers and getNextDestination dereference it once a date exists, so bind
     * must run first.
     */
    private Question question;
    private final CalendarEventBinding binding;


    public DateQuestionView(Context context, QuestionCallback listener) {
        this.listener = listener;
        binding = CalendarEventBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean allowAnswers) {
        this.question = question;
        binding.subtitleView.setText(question.getQuestion());
        binding.titleView.setText(group.getTitle());

        listener.setLoading(false);

        int color;
        // A null or empty group color keeps the primary color; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (!TextUtils.isEmpty(group.getColor())) {
            color = Color.parseColor(group.getColor());
            // The text color resource is chosen by whether the group color counts as dark, so the
            // title contrasts with the tinted background.
            if (AppUtils.isDarkColor(color))
                binding.titleView.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131100627));
            else
                binding.titleView.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131099698));
            // Cambiar el color de fondo
            binding.titleView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.titleView.setTextColor(AppUtils.primaryColor);
        }
        if (allowAnswers) {
            //Modificable
            binding.calendarEvents.setClickCell(new AttachItemView() {
                @Override
                public void onCellClick(int year, int month, int dayOfMonth, CalendarDay2 calendarDay) {
                    // The callback month is shifted by one before formatting, so month 0 and day 5
                    // are written as "-01-05".
                    dateText = year + "-" + AppUtils.twoDigits(month + 1) + "-" + AppUtils.twoDigits(dayOfMonth);
                    // The answer is reported before the calendar redraws; if parsing fails below,
                    // the answer still stands and the calendar is simply not moved.
                    listener.onAnswered(question, 0);
                    Date dateAux = DateUtils.parseDateWithFormat(dateText, "yyyy-MM-dd");
                    if (dateAux != null) {
                        binding.calendarEvents.setDate(dateAux.getTime());
                        binding.calendarEvents.refreshCalendar();
                    }
                }
            });
        }

        Display display = listener.getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // The calendar width is the full display width minus 24dp converted to pixels.
        int screenWidth = screenSize.x - ContextUtils.dpToPx(24);

        binding.calendarEvents.setColor(AppUtils.primaryColor);
        binding.calendarEvents.setWidth(screenWidth);
        binding.calendarEvents.refreshCalendar();
        // For required questions, today's date overwrites any earlier value and counts as answered
        // without a tap.
        if (question.getRequired() == 1) {
            dateText = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            listener.onAnswered(question, 0);
        }
    }

    public ArrayList getAnswers() {
        answers = new ArrayList<Answer>();
        // With no date, the list comes back empty, not null.
        if(!TextUtils.isEmpty(dateText)){
            Answer a = new Answer();
            a.setId(question.getId());
            a.setFreeText(dateText);
            answers.add(a);
        }
        return answers;
    }

    public String getNextDestination() {
        if(dateText != null) {
            // Decisions are checked in list order and the first match returns at once, so an
            // OP_NO_CONDITION entry hides every decision after it.
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == Decision.OP_EQUALS && DateUtils.isSameDayWithFormat(dateText, decision.getValueDate(), "yyyy-MM-dd"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_GREATER && DateUtils.isAfterDateTimeWithFormat(dateText, decision.getValueDate(), "yyyy-MM-dd"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_LESS && DateUtils.isBeforeDateTimeWithFormat(dateText, decision.getValueDate(), "yyyy-MM-dd"))
                    return decision.getDestinationId();
                if (decision.getOperator() == Decision.OP_NO_CONDITION)
                    return decision.getDestinationId();
            }
        }
        // Returned when no date is set or no decision matches.
        return Decision.DESTINATION_PATH_MAIN;
    }

    public void setAnswers(ArrayList answers) {
        // Only the first answer is read, so the list must hold at least one element; empty text
        // leaves the calendar where it was.
        dateText = ((Answer) answers.get(0)).getFreeText();
        if(!TextUtils.isEmpty(dateText)) {
            Date dateAux = DateUtils.parseDateWithFormat(dateText, "yyyy-MM-dd");
            if (dateAux != null) {
                binding.calendarEvents.setDate(dateAux.getTime());
                binding.calendarEvents.refreshCalendar();
            }
        }
    }

}
