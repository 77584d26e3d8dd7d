/*
 * Lists score entries in a RecyclerView, with one two-text row per entry followed by a single
 * footer row showing the total score. Positions 0 to n-1 bind Score2 items from the list and
 * position n is the footer, so the item count is always one more than the list size. View type 2
 * marks the footer and 1 a row. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder picks its path by holder class.
 */
package app.score;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearTextBinding;
import app.binding.TwoTextItemBinding;

import com.valtevel.woworker.R;
import app.score2.Score2;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.util3.AppSession;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final LayoutInflater inflater;
    private Context context;
    private ArrayList scores;
    /**
     * Shown only in the footer and fixed at construction, so setData does not change it.
     */
    private int totalScore;


    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF totalText;
        TextViewCF nameText;

        public ScoreViewHolder(TwoTextItemBinding bindingLayout) {
            super(bindingLayout.getRoot());
            this.rootView = bindingLayout.getRoot();
            this.totalText = bindingLayout.first;
            this.nameText = bindingLayout.second;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextViewCF totalText;

        public FooterViewHolder(LinearTextBinding bindingLayout) {
            super(bindingLayout.getRoot());
            this.rootView = bindingLayout.getRoot();
            this.totalText = bindingLayout.labelText;
        }
    }

    /**
     * The footer sits just past the last score: with 3 scores it is at position 3.
     */
    private boolean isFooterPosition(int position) {
        return position == scores.size();
    }

    public ScoreAdapter(Context context, ArrayList scores,int totalScore) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.scores = scores;
        this.totalScore = totalScore;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still shows the footer alone.
        return scores.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 2; // total score footer
        }

        return 1; // score row
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder f = (FooterViewHolder) holder;
            // The footer shows the session string for SCORE, a colon and the total, in bold dark
            // blue.
            f.totalText.setTextColor(context.getResources().getColor(R.color.dark_blue));
            f.totalText.setTypeface(f.totalText.getTypeface(), Typeface.BOLD);
            f.totalText.setText(AppSession.getSessionString("SCORE") + ": " + totalScore);

        } else if (holder instanceof ScoreViewHolder) {
            ScoreViewHolder hold = (ScoreViewHolder) holder;
            // The list must hold Score2 objects, or this cast fails.
            Score2 score = (Score2) scores.get(position);
            hold.totalText.setText(score.getTotal());
            // Tints the background of the total text with the lyt_gris colour.
            hold.totalText.getBackground().setColorFilter(context.getResources().getColor(R.color.lyt_gris), PorterDuff.Mode.SRC_ATOP);
            hold.nameText.setText(score.getName());
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 2: // total score footer
                LinearTextBinding footerBinding = LinearTextBinding.inflate(inflater, viewGroup, false);
                holder = new FooterViewHolder(footerBinding);
                break;
            // Any view type other than 2 gets a score row.
            default:
                //Inflating recycle view item layout
                TwoTextItemBinding linearLayout = TwoTextItemBinding.inflate(inflater, viewGroup, false);
                holder = new ScoreViewHolder(linearLayout);
                break;
        }
        return holder;

    }

    /**
     * Replaces the list and redraws every item, including the footer, whose total stays the one
     * given at construction.
     */
    public void setData(ArrayList data) {
        scores = data;
        notifyDataSetChanged();
    }
}
