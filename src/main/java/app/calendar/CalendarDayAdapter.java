/*
 * Binds a list of calendar day requests into RecyclerView rows, each with a styled summary, a
 * tinted status label and an optional comment. onCreateViewHolder inflates a DividerRowBinding row
 * and sets the shared click listener on its root. onBindViewHolder stores the CalendarDay as that
 * root's tag, then joins the text from the private builder methods into one SpannableString whose
 * span offsets depend on the exact length and order of those pieces. Labels come from AppSession
 * session strings, and dates are reformatted from yyyy-MM-dd to dd/MM/yyyy.
 */
package app.calendar;

import app.binding.DividerRowBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import ui.datetext.DateUtils;

public class CalendarDayAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to CalendarDay when bound; it is kept by reference, so
     * getItemCount follows later changes to the same list.
     */
    private final ArrayList days;
    private final Activity activity;
    private final View.OnClickListener itemClickListener;

    /**
     * Maps the generic binding fields: thirdText holds the summary, divider the colour bar,
     * secondText the status and firstText the comment.
     */
    public static class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        TextView summary;
        View colorBar;
        TextView statusText;
        TextView commentText;

        public CalendarDayViewHolder(DividerRowBinding viewBinding) {
            super(viewBinding.getRoot());
            view = viewBinding.getRoot();
            summary = viewBinding.thirdText;
            colorBar = viewBinding.divider;
            statusText = viewBinding.secondText;
            commentText = viewBinding.firstText;
        }
    }

    public CalendarDayAdapter(Activity activity, ArrayList days, View.OnClickListener itemClickListener) {
        this.activity = activity;
        this.days = days;
        this.itemClickListener = itemClickListener;
    }

    /**
     * An empty date yields "", so the request span in onBindViewHolder has zero length and adds
     * nothing to the summary.
     */
    private String getRequestText(CalendarDay day) {
        if (TextUtils.isEmpty(day.getDate())) {
            return "";
        }

        String rawDate = day.getDate();

        return AppSession.getSessionString("REQUEST_OF") + " " + DateUtils.convertDateString(rawDate, "yyyy-MM-dd", "dd/MM/yyyy");
    }

    /**
     * A start and end on the same day give the DAY label with one date; otherwise FROM_TO gets
     * both dates through its two placeholders.
     */
    private String getDateRangeText(CalendarDay day) {
        String startDateText;
        if (DateUtils.isSameDayOfYearWithFormat(day.getStartDate(), day.getEndDate(), "yyyy-MM-dd")) {
            startDateText = AppSession.getSessionString("DAY") + " " + DateUtils.convertDateString(day.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy");
        }
        else {
            startDateText = AppUtils.replaceTwoPlaceholders(
                    AppSession.getSessionString("FROM_TO"),
                    DateUtils.convertDateString(day.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy"),
                    DateUtils.convertDateString(day.getEndDate(), "yyyy-MM-dd", "dd/MM/yyyy")
            );
        }

        // The trailing newline is always added, so the request text starts on its own line and the
        // bold span also covers this newline.
        startDateText += (day.isHalfDay() ? (" (" + AppSession.getSessionString("HALF_DAY") + ")") : "") + "\n";

        return startDateText;
    }

    private String getInfoText(CalendarDay day) {
        String infoText = "";

        if (!TextUtils.isEmpty(day.getInfo())) {
            // The "\n \n" separator leaves a near-empty line between the request line and the info
            // text.
            infoText += "\n \n" + day.getInfo();
        }

        return infoText;
    }

    private String getStatusText(CalendarDay day) {
        return day.getStatusDesc();
    }

    /**
     * The newline is added even without a title, so such a row starts with an empty first line.
     */
    private String getTitleText(CalendarDay day) {
        String titleText = "";

        if (!TextUtils.isEmpty(day.getTitle())) {
            titleText += day.getTitle();
        }

        titleText += "\n";

        return titleText;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CalendarDayViewHolder dayHolder = (CalendarDayViewHolder) holder;
        // Throws ClassCastException if the list holds anything other than CalendarDay.
        CalendarDay day = (CalendarDay) days.get(position);
        dayHolder.view.setTag(day);

        String titleText = getTitleText(day);
        String dateRangeText = getDateRangeText(day);
        String requestDateText = getRequestText(day);
        String infoText = getInfoText(day);
        String statusText = getStatusText(day);

        // Span offsets below assume exactly this order: title, date range, request, info.
        SpannableString ss = new SpannableString(titleText + dateRangeText + requestDateText + infoText);
        // Grey is applied to the whole text first; the request span below overrides it for its own
        // range.
        ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(activity, R.color.second_text)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold covers the title and date range with their newlines; for example, a 2-character
        // title ("A\n") and a 20-character date range make characters 0 to 22 bold.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length() + dateRangeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The request range starts where the bold ends; with an empty request, start equals end
        // and the span has no visible effect.
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.reviser_text)), titleText.length() + dateRangeText.length(), titleText.length() + dateRangeText.length() + requestDateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.9f), titleText.length() + dateRangeText.length(), titleText.length() + dateRangeText.length() + requestDateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dayHolder.summary.setText(ss);
        dayHolder.statusText.setText(statusText);
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string;
        // SRC_ATOP tints only the background's existing pixels, so its shape is kept.
        dayHolder.statusText.getBackground().setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);

        // GONE must be set explicitly because holders are recycled, and a reused row could
        // otherwise keep an earlier comment.
        if (TextUtils.isEmpty(day.getComment())) {
            dayHolder.commentText.setVisibility(View.GONE);
        }
        else {
            String commentText = day.getComment();

            if (!TextUtils.isEmpty(day.getReviserName())) {
                // The reviser name goes on a new line under the comment.
                commentText += "\n" + day.getReviserName();
            }

            SpannableString commentStyledText = new SpannableString(commentText);
            commentStyledText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(activity, R.color.second_text)), 0, commentStyledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(day.getReviserName())) {
                // The span starts at the original comment length, so it covers the "\n" and the
                // name; for example, a 10-character comment plus "Ann" gives 14 characters, styled
                // from 10 to 14.
                commentStyledText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.reviser_text)), day.getComment().length(), commentStyledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentStyledText.setSpan(new RelativeSizeSpan(0.9f), day.getComment().length(), commentStyledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            dayHolder.commentText.setText(commentStyledText);
            // VISIBLE is reset for the same recycling reason as GONE above.
            dayHolder.commentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        DividerRowBinding viewBinding = DividerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        viewBinding.getRoot().setOnClickListener(itemClickListener);

        return new CalendarDayViewHolder(viewBinding);
    }
}
