/*
 * Shows ReviewerPeriod items in a RecyclerView. Each row shows a title, a subtitle, the evaluator
 * and evaluated names, and a state label whose text and color come from the numeric state.
 * onCreateViewHolder inflates the row binding and attaches one shared click listener.
 * onBindViewHolder tags each row with its period so that listener can tell which period was
 * clicked, and setData swaps in a new list.
 */
package app.reviewer;

import app.binding.ReviewerPeriodItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ReviewerPeriod;

import java.util.ArrayList;

public class ReviewerPeriodAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds ReviewerPeriod items in a raw list. Each element is cast when its row is bound, so an
     * element of another type fails there.
     */
    private ArrayList periods;
    /**
     * One listener is shared by all rows. It receives the row view, whose tag is the bound period.
     */
    private final View.OnClickListener clickListener;

    public ReviewerPeriodAdapter(Context context, ArrayList periods, View.OnClickListener clickListener) {
        this.context = context;
        this.periods = periods;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewerPeriod item = (ReviewerPeriod) periods.get(position);
        ReviewerPeriodViewHolder viewHolder = (ReviewerPeriodViewHolder) holder;
        // Tagging the row with its item is what lets the shared click listener find the clicked
        // period.
        viewHolder.setTag(item);

        viewHolder.titleText.setText(item.getTitleEvaluation());
        viewHolder.subtitleText.setText(item.getTitle());
        // Each label is a localized session string, then ": ", then the name.
        viewHolder.evaluatorText.setText(AppSession.getSessionString("EVALUATOR") + ":" + " " + item.getEvaluatorName());
        viewHolder.evaluatedText.setText(AppSession.getSessionString("EVALUATED") + ":" + " " + item.getEvaluatedName());
        // The state icon is tinted with the transparent color on every bind.
        viewHolder.stateIcon.setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_ATOP);

        // States 0 to 9 each set a localized label and a color. Some colors repeat: reddish for 3
        // and 7, cherry for 5 and 8, scarlet for 4 and 9.
        switch (item.getState()) {
            case 0:
                viewHolder.stateText.setText(AppSession.getSessionString("EDITION"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.color_state_black));
                break;
            case 1:
                viewHolder.stateText.setText(AppSession.getSessionString("EVALUATION_STATE"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.dodger_blue_two));
                break;
            case 2:
                viewHolder.stateText.setText(AppSession.getSessionString("EVALUATED_REVISION"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.dandelion));
                break;
            case 3:
                viewHolder.stateText.setText(AppSession.getSessionString("EVALUATOR_REVISION"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.reddish));
                break;
            case 4:
                viewHolder.stateText.setText(AppSession.getSessionString("FINISHED"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.scarlet));
                break;
            case 5:
                viewHolder.stateText.setText(AppSession.getSessionString("CANCELLED"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.cherry));
                break;
            case 6:
                viewHolder.stateText.setText(AppSession.getSessionString("ACTIVE"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.emerald_green));
                break;
            case 7:
                viewHolder.stateText.setText(AppSession.getSessionString("SENT_TO_REVIEW"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.reddish));
                break;
            case 8:
                viewHolder.stateText.setText(AppSession.getSessionString("REJECTED_BY_REVIEWER"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.cherry));
                break;
            case 9:
                viewHolder.stateText.setText(AppSession.getSessionString("ACCEPTED_BY_REVIEWER"));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.scarlet));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReviewerPeriodItemBinding binding = ReviewerPeriodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is attached once, when the view is created. Rebinding a recycled row only
        // changes its tag.
        binding.getRoot().setOnClickListener(clickListener);
        return new ReviewerPeriodAdapter.ReviewerPeriodViewHolder(binding);
    }

    public void setData(ArrayList data) {
        // Replaces the list reference and redraws every row, without item-level change events.
        this.periods = data;
        this.notifyDataSetChanged();
    }

    public static class ReviewerPeriodViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same root view as the inherited itemView, kept here for setTag.
         */
        private final View itemView;
        TextView titleText;
        TextView subtitleText;
        TextView evaluatorText;
        TextView evaluatedText;
        TextView stateText;
        ImageView stateIcon;

        public ReviewerPeriodViewHolder(ReviewerPeriodItemBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();

            // Holder names differ from binding names: the title goes to subtitleView, the subtitle
            // to timeView, the evaluator to dateView and the evaluated name to titleView.
            titleText = binding.subtitleView;
            subtitleText = binding.timeView;
            evaluatorText = binding.dateView;
            evaluatedText = binding.titleView;
            stateText = binding.statusView;
            stateIcon = binding.iconView;
        }

        public void setTag(Object tag) {
            this.itemView.setTag(tag);
        }
    }
}
