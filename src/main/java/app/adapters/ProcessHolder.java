/*
 * Binds a story-post layout to a process: a category line, an optional image, a title with its
 * description, a progress bar, a date subtitle and a begin button. bind derives a status from the
 * completed date, while bindSelectable takes the status from the caller's step. That integer then
 * chooses what shows. Status 0 shows the progress bar and the finish date, status 1 shows the
 * duration and the button, and any other value shows the completed date. Every helper writes into
 * the one shared binding, so each helper sets its views in both branches.
 */
package app.adapters;

import app.binding.StoryPostBinding;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.HtmlTagHandler;

import com.valtevel.woworker.customviews.ColorUtils;

public class ProcessHolder extends RecyclerView.ViewHolder
{
    /**
     * Holds the inflated views. Because a holder is reused for other items, each helper resets
     * visibility, listeners and styles rather than relying on what an earlier bind left behind.
     */
    private final StoryPostBinding binding;

    public ProcessHolder(StoryPostBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Stores the process as the clicked view's tag before forwarding the click, so the outer
     * listener can read the process back with v.getTag().
     */
    private static void tagAndClick(Process process, View.OnClickListener listener, View v) {
        v.setTag(process);
        listener.onClick(v);
    }

    //Standard
    public void bind(Process process) {
        // Clears any margins on the row. bindSelectable does not touch them, and the cast throws
        // if the root's parameters are not RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
        params.setMargins(0,0,0,0);
        bindCategory(process, false);
        bindImage(process.getImage(), false);
        bindTitle(
                process.getName(), process.getDescription(),
                ColorUtils.resolveColor(binding.getRoot().getContext(), R.color.text_title_card),
                1.2f
        );
        // A non-empty completed date gives 2, otherwise 0, so the standard binding never reaches 1
        // and its button stays hidden. For example, a set completed date hides the progress bar
        // and shows the completed-date subtitle.
        int status = !TextUtils.isEmpty(process.getCompletedDate()) ? 2 : 0;
        bindProgress(process.getPercent(), status);
        bindDates(process, status);
        bindButton(status, null);
    }

    //Selectable
    public void bindSelectable(Process process, int step, View.OnClickListener listener, boolean selected) {
        bindCategory(process, selected);
        bindImage(process.getImage(), true);
        bindTitle(
                process.getName(),
                process.getDescription(),
                AppUtils.primaryColor,
                1f
        );
        bindProgress(process.getPercent(), step);
        bindDates(process, step);
        // The step acts as the status for progress, dates and button alike. Only step 1 makes the
        // button visible, and its click tags the view with this process.
        bindButton(step, (v) -> tagAndClick(process, listener, v));
    }

    private void bindButton(int status, View.OnClickListener listener) {
         // Only status 1 shows the button. Every other status hides it and drops its listener, so
         // a recycled row cannot fire a click for an earlier item.
         if (status == 1) {
             binding.buttonView.setVisibility(View.VISIBLE);
             binding.buttonView.setColorButton(AppUtils.primaryColor);
             binding.buttonView.setText(AppSession.getSessionString("BEGIN"));
             binding.buttonView.setButtonClickListener(listener);
         } else {
             binding.buttonView.setVisibility(View.GONE);
             binding.buttonView.setButtonClickListener(null);
         }
    }

    private void bindCategory(Process process, boolean selected) {
        int color = binding.getRoot().getContext().getResources().getColor(R.color.text_title_card);
        // Only the category part is coloured. For "Sales / Retail" the span covers characters 0 to
        // 5, and " / Retail" keeps the default colour.
        SpannableString span = new SpannableString(process.getCategoryType() + " / " + process.getSubcategoryType());
        span.setSpan(
                new ForegroundColorSpan(color),
                0, process.getCategoryType().length(),
                0
        );
        binding.storyView.setSpannableStory(span, "", 1);
    }

    private void bindImage(String image, boolean selected) {
        // A null or empty image hides the media view entirely.
        if (TextUtils.isEmpty(image)) {
            binding.mediaPost.setVisibility(View.GONE);
        } else {
            binding.mediaPost.setVisibility(View.VISIBLE);
            // setImages takes a list, so the single image is wrapped in a one-element list. The
            // selected flag is true from bindSelectable and false from bind.
            ArrayList<String> items = new ArrayList<>();
            items.add(image);
            binding.mediaPost.setImages(items, selected);
        }
    }

    private void bindProgress(double percent, int status) {
        // The bar shows only for status 0. percent is scaled by 100 against a max of 100, so 0.45
        // fills 45 and a value above 1 passes the max.
        if (status == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(100);
            binding.progressBar.setProgress((int) (percent*100));
            // Tints layer index 1 of the progress drawable yellow with SRC_IN. The cast throws if
            // the bar's drawable is not a LayerDrawable.
            LayerDrawable drawable = (LayerDrawable) binding.progressBar.getProgressDrawable();
            drawable.getDrawable(1).setColorFilter(
                    binding.progressBar.getContext().getResources().getColor(R.color.yellow),
                    PorterDuff.Mode.SRC_IN
            );
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void bindTitle(String title, String content, int color, float scale) {
        String name = title;
        // The description follows two HTML line breaks only when it is non-empty, so a title alone
        // gets no trailing blank lines.
        if (!TextUtils.isEmpty(content)) {
            name += "<br/><br/>" + content;
        }
        // The rendered Spanned is copied into a SpannableString so colour and size spans can be
        // added, with HtmlTagHandler handling tags Html does not know.
        SpannableString span = new SpannableString(
                Html.fromHtml(name, null, new HtmlTagHandler())
        );
        // The spans cover as many leading characters of the rendered text as the rendered title
        // holds.
        int end = Math.min(Html.fromHtml(title, null, new HtmlTagHandler()).length(), span.length());
        // Colour and relative size (1.2 from bind, 1 from bindSelectable) apply only to the title
        // range, so the description keeps the view's default look.
        span.setSpan(new ForegroundColorSpan(color), 0, end, 0);
        span.setSpan(new RelativeSizeSpan(scale), 0, end, 0);
        binding.titleView.setText(span, TextView.BufferType.SPANNABLE);
    }

    private void bindDates(Process process, int status) {
        // Status 0 shows the finish date if there is one, status 1 always shows the duration, and
        // any other status shows the completed date if present. A missing date hides the subtitle.
        if (status == 0) {
            if (!TextUtils.isEmpty(process.getFinishDate())) {
                binding.subtitleView.setVisibility(View.VISIBLE);
                bindFinishDate(process);
            } else {
                binding.subtitleView.setVisibility(View.GONE);
            }
        }
        else if (status == 1) {
            binding.subtitleView.setVisibility(View.VISIBLE);
            bindDuration(process);
        }
        else {
            if (!TextUtils.isEmpty(process.getCompletedDate())) {
                binding.subtitleView.setVisibility(View.VISIBLE);
                bindCompletedDate(process);
            } else {
                binding.subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This helper and the other two subtitle helpers each set gravity, min height, colour,
     * typeface and background tint, because one view is restyled per status.
     */
    private void bindCompletedDate(Process process) {
        String endsOn = AppSession.getSessionString("FINISHED_ON") +
                " " + DateUtils.formatStringDate(process.getCompletedDate(),"dd/MM/yyyy");
        binding.subtitleView.setGravity(Gravity.CENTER);
        binding.subtitleView.setMinHeight(ContextUtils.dpToPx(30));
        binding.subtitleView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_story_meta_normal));
        binding.subtitleView.setText(endsOn.toUpperCase());
        // The bold set here is undone by the other two helpers, which rebuild the typeface with
        // NORMAL.
        binding.subtitleView.setTypeface(binding.subtitleView.getTypeface(), Typeface.BOLD);
        binding.subtitleView.getBackground().setColorFilter(binding.getRoot().getContext().getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindDuration(Process process) {
        // Builds "<DURATION>: <duration> <DAY_DAYS>" from session strings, for example "Duration:
        // 5 days".
        String duration = AppSession.getSessionString("DURATION") +
                ": " + process.getDuration() +
                " " + AppSession.getSessionString("DAY_DAYS");
        binding.subtitleView.setGravity(Gravity.NO_GRAVITY);
        binding.subtitleView.setMinHeight(0);
        binding.subtitleView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.gray));
        binding.subtitleView.setText(duration);
        binding.subtitleView.setTypeface(Typeface.create(binding.subtitleView.getTypeface(), Typeface.NORMAL));
        binding.subtitleView.getBackground().setColorFilter(ColorUtils.resolveColor(binding.getRoot().getContext(), R.color.text_story_meta_normal), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindFinishDate(Process process) {
        String date = AppSession.getSessionString("ENDS_ON") +
                " " + DateUtils.formatStringDate(process.getFinishDate(),"dd/MM/yyyy");
        binding.subtitleView.setGravity(Gravity.NO_GRAVITY);
        binding.subtitleView.setMinHeight(0);
        binding.subtitleView.setText(date);
        binding.subtitleView.setTypeface(Typeface.create(binding.subtitleView.getTypeface(), Typeface.NORMAL));
        int color = binding.getRoot().getContext().getResources().getColor(R.color.gray);
        // A finish date that is today or already past turns the text red. A later date keeps it
        // gray.
        if (DateUtils.isStringBeforeToday(process.getFinishDate()) || DateUtils.isTodayString(process.getFinishDate())) {
            color = binding.getRoot().getContext().getResources().getColor(R.color.process_remaining_red);
        }
        binding.subtitleView.setTextColor(color);
        binding.subtitleView.getBackground().setColorFilter(ColorUtils.resolveColor(binding.subtitleView.getContext(), R.color.text_story_meta_normal), PorterDuff.Mode.SRC_ATOP);
    }
}
