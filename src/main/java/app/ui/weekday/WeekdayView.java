/*
 * Draws one day of a seven-day row as a square box with a short day name, colored by whether it is
 * selected. The constructor loads the seven short names from the session strings and then builds
 * the box: sizing it, shaping its corners by position and applying the initial selection. Days 1
 * and 7 get rounded outer corners, so a row of days 1 to 7 has rounded ends. Tapping the box,
 * while its listener is set, flips between the selected and plain colors.
 */
package app.ui.weekday;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.TitleLinearBinding;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class WeekdayView extends LinearLayout {
    /**
     * Ranges 1 to 7; picks the name, the corner shape and whether the margins are cleared.
     */
    private int weekday;
    /**
     * Width and height of the box, in pixels as layout params use them.
     */
    private int size;
    private int selectedDay;
    private Activity activity;
    private boolean selected = false;
    private boolean clickable;

    private String[] dayNames;

    private TitleLinearBinding binding;

    public WeekdayView(Activity context, int selectedDay, int weekday, int size, boolean clickable) {
        super(context);
        this.activity = context;
        this.selectedDay = selectedDay;
        this.weekday = weekday;
        this.size = size;
        this.clickable = clickable;
        // Index 0 holds DAYNAME_SHORT_1, so weekday n shows entry n - 1.
        this.dayNames = new String[]{
                AppSession.getSessionString("DAYNAME_SHORT_1"),
                AppSession.getSessionString("DAYNAME_SHORT_2"),
                AppSession.getSessionString("DAYNAME_SHORT_3"),
                AppSession.getSessionString("DAYNAME_SHORT_4"),
                AppSession.getSessionString("DAYNAME_SHORT_5"),
                AppSession.getSessionString("DAYNAME_SHORT_6"),
                AppSession.getSessionString("DAYNAME_SHORT_7")                          };

        setup();
    }

    /**
     * Flips colors and flag together: selected uses AppUtils.primaryColor with white text,
     * unselected uses white2 with black text.
     */
    private void toggle() {
        if (selected) {
            setRoundCorners(getContext().getResources().getColor(R.color.white2));
            binding.title.setTextColor(getContext().getResources().getColor(R.color.black));
            selected = false;
        } else {
            setRoundCorners(AppUtils.primaryColor);
            binding.title.setTextColor(getContext().getResources().getColor(R.color.white));
            selected = true;
        }
    }

    private void setup(){
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = TitleLinearBinding.inflate(inflater, this, true);

        // The binding must exist before these helpers, since each edits binding.body; the plain
        // background set next is what toggle replaces when this day is preselected.
        applySize();
        resetLastMargin();
        setRoundCorners(getContext().getResources().getColor(R.color.white2));
        bindDay();
    }

    private void bindDay(){

        // Weekday 3 shows dayNames[2]; values outside 1 to 7 throw ArrayIndexOutOfBoundsException.
        binding.title.setText(dayNames[weekday - 1]);
        binding.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        if(selectedDay == weekday){
            // performClick runs the listener just set, so a preselected day goes through toggle
            // and starts selected.
            binding.body.performClick();
        }
        // The flag removes the listener after the initial selection is applied
        if(clickable){
            binding.body.setOnClickListener(null);
        }
    }

    private void resetLastMargin() {
        // Day 7 is last in the row, so all margins of its box are cleared.
        if (weekday == 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.body.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.body.setLayoutParams(params);
        }
    }

    private void applySize() {
        final LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) binding.body.getLayoutParams();
        // One value for both makes the box square.
        boxParams.height = boxParams.width = size;
        binding.body.setLayoutParams(boxParams);
    }

    /**
     * GradientDrawable takes an x and a y radius per corner in the order top-left, top-right,
     * bottom-right, bottom-left, hence each value twice.
     */
    private void applyCornerRadii(LinearLayout layout, int tl, int tr, int br, int bl, int col) {
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColor(col);
        mDrawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        layout.setBackground(mDrawable);
    }

    /**
     * Day 1 rounds its left corners by 12, day 7 its right corners, and every other day stays
     * square.
     */
    private void setRoundCorners(int color){
        if(weekday == 1){
            applyCornerRadii(binding.body, 12, 0, 0, 12, color);
        }
        if(weekday == 7){
            applyCornerRadii(binding.body, 0, 12, 12, 0, color);
        }
        if(weekday != 1 && weekday != 7){
            applyCornerRadii(binding.body, 0, 0, 0, 0, color);
        }
    }

    public boolean isDaySelected() {
        return selected;
    }

    public int getWeekday() {
        // Returns the stored weekday passed through AppUtils.getNextDay, not the stored value
        // itself.
        return AppUtils.getNextDay(weekday);
    }
}
