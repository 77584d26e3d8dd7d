/*
 * Shows a poll's options as bold, upper-cased, centred text views for choosing one. The
 * constructor stores the poll and an optional click listener, then populateOptions inflates the
 * row layout and adds one styled TextView per option to its container. Each view carries its
 * PollOptions as its tag. One shared click listener can therefore tell which option was tapped by
 * reading view.getTag().
 */
package poll.ui;

import app.binding.TextRowBinding2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.ContextUtils;

public class PollOptionsView extends LinearLayout {

    PollOptionsHolder holder;
    private Poll poll;
    private View.OnClickListener clickListener;

    /**
     * clickListener may be null, which leaves the options for display only.
     */
    public PollOptionsView(Context context, Poll poll, View.OnClickListener clickListener) {
        super(context);
        this.poll = poll;
        this.clickListener = clickListener;
        populateOptions();
    }

    public static class PollOptionsHolder {
        LinearLayout container;

        public PollOptionsHolder(TextRowBinding2 binding) {
            this.container = binding.container;
        }
    }

    private void populateOptions() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextRowBinding2 binding = TextRowBinding2.inflate(inflater, this, true);

        holder = new PollOptionsHolder(binding);

        // Adds one TextView per option in list order; an empty list leaves the container empty.
        for (PollOptions option : poll.getOptions()) {
            TextView optionText = new TextView(getContext());
            // The tag lets the shared listener recover the tapped option, as
            // PollView.onOptionClick does.
            optionText.setTag(option);
            optionText.setText(option.getText().toUpperCase());
            optionText.setTextColor(AppUtils.primaryColor);
            optionText.setGravity(Gravity.CENTER);
            optionText.setTypeface(optionText.getTypeface(), Typeface.BOLD);

            // Rounded background, tinted with the divider colour and drawn over with SRC_ATOP.
            Drawable background = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_rect_primarytrans, null);

            background.setColorFilter(getResources().getColor(R.color.divider), PorterDuff.Mode.SRC_ATOP);
            optionText.setBackground(background);
            // Sizes given in dp are converted to pixels: a 40dp minimum height plus 2dp top and
            // bottom margins separate the rows.
            optionText.setMinHeight(ContextUtils.dpToPx(40));

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ContextUtils.dpToPx(2), 0, ContextUtils.dpToPx(2));
            optionText.setLayoutParams(params);
            if (this.clickListener != null)
                optionText.setOnClickListener(this.clickListener);

            holder.container.addView(optionText);
        }
    }

}
