/*
 * Draws one calendar day cell from a LabelBinding: the day number, plus colours and backgrounds
 * chosen from the days of a CalendarWeek. bindDay and bindDimmedDay set the number and the base
 * text colour, then both call bindDayStyle. That method bolds the text when the week has days and,
 * for each requested day, paints the cell according to week.getDayPosition. Selection is applied
 * last so it overrides the request colours, and dimmed days are shown at view alpha 0.5.
 */
package app.priverio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import app.binding.LabelBinding;

import app.calendar2.CalendarWeek;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class CalendarDayView extends LinearLayout {

    private LabelBinding binding;

    public CalendarDayView(Context context) {
        super(context);
        setupViews();
    }


    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = LabelBinding.inflate(inflater, this, true);
        // Text auto-sizes between 12 and 16 in steps of 1; the last argument is the unit, where
        // TypedValue.COMPLEX_UNIT_SP is 2, so the sizes are in sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.captionText, 12,
                16, 1, 2);
    }

    public void bindDay(int day, CalendarWeek week, boolean isToday, boolean isSelected, int mainTextColor) {
        binding.captionText.setText(String.valueOf(day));

        // Selection takes priority over today. A selected day gets white text on a primary-tinted
        // background, while today only gets primary-coloured text.
        if(isSelected)
        {
            binding.captionText.setTextColor(getContext().getResources().getColor(R.color.white_sea));
            binding.captionText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }else      if(isToday)
        {
            binding.captionText.setTextColor(AppUtils.primaryColor);

        }else
        {
            binding.captionText.setTextColor(mainTextColor);
        }


        bindDayStyle(week, isSelected);


    }


    /**
     * Loops over every day in the week, not only this cell's day. Each requested day repaints the
     * text and background, so when there are several requests the last one processed decides the
     * look. color ends up holding the colour of the last non-request day.
     */
    private void bindDayStyle(CalendarWeek week, boolean isSelected) {
        boolean hasRequest = false;
        String color = "";

        if (week.getDays().size() > 0) {
            binding.captionText.setTypeface(Typeface.DEFAULT_BOLD);
            for (CalendarDay day : (ArrayList<CalendarDay>) week.getDays()) {
                if (day.isRequest()) {
                    binding.captionText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white_sea));
                    // Status 1 sets the border_request background, 2 sets border_extra_request, 3
                    // fills the root with the day's colour and 4 only tints the text background.
                    // Any other value leaves just the white text.
                    int status = week.getDayPosition(day);

                    if (status == 1) {
                        showApprovedDay(day);
                    } else if (status == 3) {
                        showColoredDay(day);
                    } else if (status == 2) {
                        showPendingDay(day);
                    } else if (status == 4) {
                        tintDay(day);

                    }
                    hasRequest = true;
                } else {
                    color = day.getColor();
                }
            }
        }

        // The text background takes that colour only when a request was seen and a non-request day
        // had a colour, and it overrides the request tint. Color.parseColor expects a form such as
        // "#RRGGBB".
        if (!TextUtils.isEmpty(color) && hasRequest) {
            binding.captionText.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
        // This repeats bindDay's selection styling after the request styling so that selection
        // wins.
        if(isSelected)
        {
            binding.captionText.setTextColor(getContext().getResources().getColor(R.color.white_sea));
            binding.captionText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints the text background, then replaces the root background with the border drawable tinted
     * in the day's colour. A day with no colour keeps the drawable's own colour.
     */
    private void showPendingDay(CalendarDay day) {
        tintDay(day);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.border_extra_request, null);
        if (!TextUtils.isEmpty(day.getColor()) && drawable != null)
            drawable.setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        binding.getRoot().setBackground(drawable);
    }

    /**
     * Tints the text background, then fills the whole root with the day's colour.
     */
    private void showColoredDay(CalendarDay day) {
        tintDay(day);
        binding.getRoot().setBackgroundColor(Color.parseColor(day.getColor()));
    }

    private void tintDay(CalendarDay day) {
        if (!TextUtils.isEmpty(day.getColor()))
            binding.captionText.getBackground().setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private void showApprovedDay(CalendarDay day) {
        tintDay(day);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.border_request, null);
        if (!TextUtils.isEmpty(day.getColor()) && drawable != null)
            drawable.setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        binding.getRoot().setBackground(drawable);
    }

    /**
     * Unlike bindDay, this applies no today or selection text colour before styling. The view
     * alpha also dims every background that bindDayStyle sets.
     */
    public void bindDimmedDay(int day, CalendarWeek week, int mainTextColor, boolean isSelected) {
        binding.captionText.setText(String.valueOf(day));
        binding.captionText.setTextColor(AppUtils.withAlpha(mainTextColor, 0.5f));
        bindDayStyle(week, isSelected);
        setAlpha(0.5f);


    }
}
