/*
 * Shows a list of UserPeriod entries in a RecyclerView, one row per entry with the evaluated
 * person's name, avatar and a coloured state label. onCreateViewHolder inflates each row and
 * attaches the shared click listener to its root. onBindViewHolder fills the row and stores the
 * period as the root's tag, so that listener can tell which period was tapped. setData swaps the
 * whole list and redraws every row.
 */
package app.userperiod;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserRowBinding;
import app.util3.AppSession;
import app.util3.GlideUtils;

import com.valtevel.woworker.beans.UserPeriod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserPeriodAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds the reference given by the caller or by setData, not a copy, so changes the caller
     * makes to that list show up at the next rebind.
     */
    private ArrayList periods;
    /**
     * One listener serves every row; it receives the row root, whose tag holds the current
     * UserPeriod.
     */
    private final View.OnClickListener clickListener;

    public UserPeriodAdapter(Context context, ArrayList periods, View.OnClickListener clickListener) {
        this.context = context;
        this.periods = periods;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.periods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserPeriod period = (UserPeriod) this.periods.get(position);
        UserPeriodHolder viewHolder = (UserPeriodHolder) holder;
        // Reset on every bind, because a recycled row would otherwise report the period it showed
        // before.
        viewHolder.setTag(period);
        viewHolder.titleView.setText(period.getEvaluatedName());
        viewHolder.iconView.setColorFilter(context.getResources().getColor(2131100557), PorterDuff.Mode.SRC_ATOP);
        Context ctx = this.context;
        if (ctx != null) {
            GlideUtils.getRequestManager(ctx.getApplicationContext()).load(period.getEvaluatedImage()).into(viewHolder.avatarView);
        }
        // State label and its colour
        switch (period.getState()) {
            case 0:
                viewHolder.stateView.setText(AppSession.getSessionString("EDITION"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100498));
                return;
            case 1:
                viewHolder.stateView.setText(AppSession.getSessionString("EVALUATION_STATE"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131099892));
                return;
            case 2:
                viewHolder.stateView.setText(AppSession.getSessionString("EVALUATED_REVISION"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131099831));
                return;
            case 3:
                viewHolder.stateView.setText(AppSession.getSessionString("EVALUATOR_REVISION"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100590));
                return;
            case 4:
                viewHolder.stateView.setText(AppSession.getSessionString("FINISHED"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100612));
                return;
            case 5:
                viewHolder.stateView.setText(AppSession.getSessionString("CANCELLED"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131099832));
                return;
            case 6:
                viewHolder.stateView.setText(AppSession.getSessionString("ACTIVE"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100562));
                return;
            case 7:
                viewHolder.stateView.setText(AppSession.getSessionString("SENT_TO_REVIEW"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100590));
                return;
            case 8:
                viewHolder.stateView.setText(AppSession.getSessionString("REJECTED_BY_REVIEWER"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131099832));
                return;
            case 9:
                viewHolder.stateView.setText(AppSession.getSessionString("ACCEPTED_BY_REVIEWER"));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(2131100612));
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params are used.
        UserRowBinding binding = UserRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(this.clickListener);
        return new UserPeriodHolder(binding);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * without item animations.
     */
    public void setData(ArrayList periods) {
        this.periods = periods;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's avatar, name, state and icon views taken from UserRowBinding, plus the root
     * that carries the tag.
     */
    public static class UserPeriodHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        CircleImageView avatarView;
        TextView titleView;
        TextView stateView;
        ImageView iconView;

        public UserPeriodHolder(UserRowBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            avatarView = binding.circleImage;
            titleView = binding.text1;
            stateView = binding.text2;
            iconView = binding.image1;
        }

        /**
         * The tag is what the shared click listener reads back from the tapped row.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
