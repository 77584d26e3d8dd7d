/*
 * Draws one poll option as a bar whose filled part is weighted by its share of all votes, under
 * overlaid label text and optional icons. bindVote serves plain result lists, and bindOption
 * serves options that carry text, selection and correctness. Both block scrolling, then set icons,
 * label and bar weights, then either highlight or fade the option. The holder built at inflation
 * caches the binding's views, so the constructor's inflateLayout call must come before either bind
 * method.
 */
package poll;

import app.binding.HorizontalScrollBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;

public class PollOptionView extends LinearLayout {
    private PollOptionHolder holder;

    public PollOptionView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * With text "Yes", 4 votes and selected 1, this gives "Yes: 4 ", then the session's VOTES
     * string, then a trailing check mark. Null or empty text drops the prefix, and any selected
     * value other than 1 drops the mark.
     */
    private String buildLabel(String text, int votes, int selected) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(text)) {
            builder.append(text + ": ");
        }

        builder.append(votes + " " + AppSession.getSessionString("VOTES"));

        if (selected == 1) {
            builder.append(" " + "\u2713");
        }

        return builder.toString();
    }

    /**
     * A value of -1 hides both icons and keeps the default font. Any other value is shown as a
     * drawable on both sides and switches both labels to the font loaded from assets.
     */
    private void applyIcon(int iconRes) {
        if (iconRes != -1) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/felt.ttf");
            holder.title.setTypeface(tf);
            holder.subtitle.setTypeface(tf);
            holder.leftIcon.setImageResource(iconRes);
            holder.rightIcon.setImageResource(iconRes);
        } else {
            holder.leftIcon.setVisibility(View.GONE);
            holder.rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The weight sum equals the total votes, so the fill width is the option's vote share: 3 of 12
     * votes fills a quarter.
     */
    private void applyWeights(int totalVotes, int votes, boolean isDisabled, boolean isSelected, boolean isCorrect) {
        holder.barLayout.setWeightSum(totalVotes);

        // A disabled option that is selected or correct fills the full width, whatever its count.
        if (isDisabled && (isSelected || isCorrect)) {
            holder.barFill.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Zero votes would give the fill no width, so a 4 dp sliver keeps the bar visible.
            if (votes == 0) {
                holder.barFill.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(4), LayoutParams.MATCH_PARENT));
            } else {
                holder.barFill.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, votes));
            }
        }
    }

    private void setLabel(String string) {
        holder.title.setText(string);
        holder.subtitle.setText(string);
        // Once laid out, the title takes the width of the subtitle underneath it
        holder.subtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the width is copied only once, after the
                // first layout pass.
                holder.subtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.title.setWidth(holder.subtitle.getWidth());
            }
        });
    }

    private void inflateLayout() {
        HorizontalScrollBinding binding = HorizontalScrollBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        holder = new PollOptionHolder(binding);
    }

    // Consumes every touch so the bar cannot be scrolled
    private static boolean ignoreTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    private static boolean ignoreTouchDisabled(View view, MotionEvent motionEvent) {
        return true;
    }

    private void fadeOut() {
        holder.barFill.setAlpha((float) 0.3);
    }

    /**
     * SRC mode replaces the fill's own color with the given one. The subtitle takes that color
     * too, the title uses a fixed color resource, and both labels turn bold.
     */
    private void highlight(int requiredImageFillColor) {
        holder.barFill.getBackground().setColorFilter(requiredImageFillColor, PorterDuff.Mode.SRC);
        holder.title.setTextColor(getResources().getColor(2131100627));
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.subtitle.setTextColor(requiredImageFillColor);
        holder.subtitle.setTypeface(holder.subtitle.getTypeface(), Typeface.BOLD);
    }

    /**
     * The label shows only the count and the bar is never disabled. Only a top vote in a poll with
     * at least one vote is highlighted, so a poll with no votes shows every bar faded.
     */
    public void bindVote(VoteEntry vote, int res, int totalVotes, boolean isTopVote) {
        holder.scroller.setOnTouchListener((view, event) -> ignoreTouch(view, event));
        applyIcon(res);
        setLabel(buildLabel(null, vote.getVotes(), 0));
        applyWeights(totalVotes, vote.getVotes(), false, false, false);

        if (isTopVote && totalVotes != 0) {
            highlight(AppUtils.primaryColor);
        } else {
            fadeOut();
        }
    }

    /**
     * Captcha mode disables the bar, highlights a correct option in one fixed color or else a
     * selected one in another, and fades the rest. Outside captcha, every option is highlighted
     * once the user has voted and votes exist.
     */
    public void bindOption(PollOptions option, int totalVotes, boolean hasVoted, boolean captcha) {
        holder.scroller.setOnTouchListener((view, motionEvent) -> ignoreTouchDisabled(view, motionEvent));
        applyIcon(-1);
        setLabel(buildLabel(option.getText(), option.getVotes(), option.getSelected()));
        applyWeights(totalVotes, option.getVotes(), captcha, option.getSelected() == 1, option.isCorrect());

        if (captcha) {
            if (option.isCorrect()) {
                highlight(getResources().getColor(2131100612));
            } else if (option.getSelected() == 1) {
                highlight(getResources().getColor(2131099832));
            } else {
                fadeOut();
            }
        } else if (hasVoted && totalVotes != 0) {
            highlight(AppUtils.primaryColor);
        } else {
            fadeOut();
        }
    }

    public static class PollOptionHolder {
        ImageView leftIcon;
        ImageView rightIcon;
        TextView title;
        TextView subtitle;
        LinearLayout barLayout;
        LinearLayout barFill;
        HorizontalScrollView scroller;

        public PollOptionHolder(HorizontalScrollBinding binding) {
            leftIcon = binding.rightIcon;
            rightIcon = binding.leftIcon;
            title = binding.secondLabel;
            subtitle = binding.firstLabel;
            barLayout = binding.secondPanel;
            barFill = binding.firstPanel;
            scroller = binding.tabScroll;
        }
    }
}
