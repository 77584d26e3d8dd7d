/*
 * Renders each award as a card in a RecyclerView, filling in image, title, dates, vote progress,
 * coin value and a vote label according to the award's state and whether the coin result reports
 * success. The adapter holds the award list, the coin result, the listener and the voted ids, and
 * onBindViewHolder passes all four to AwardViewHolder.bind for the row's position. markVotedAwards
 * replaces the voted ids, adds one vote to each newly matched award and asks for those rows to be
 * rebound. Taps go back through the AwardListener: the vote label calls onAwardTapped and the card
 * calls onAwardRedeemed.
 */
package app.awards2;

import app.binding.CardItemBinding;
import app.rewards.AwardListener;
import app.rewards.CoinResult;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import com.valtevel.woworker.utils.AppUtils;
import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AwardsAdapter extends RecyclerView.Adapter {

    /**
     * The list reference given to the constructor is kept, so markVotedAwards changes the caller's
     * Award objects in place.
     */
    List awards;
    AwardListener listener;
    CoinResult coinInfo;
    /**
     * Ids treated as voted when binding the vote label; the list starts empty and markVotedAwards
     * replaces the reference.
     */
    ArrayList votedIds;

    public AwardsAdapter(List awards, CoinResult coinInfo, AwardListener listener) {
        this.awards = awards;
        this.coinInfo = coinInfo;
        this.listener = listener;

        // Starts empty so bind can call contains on it before any votes have been marked.
        this.votedIds = new ArrayList();
    }

    public void bindAward(AwardViewHolder holder, int position) {
        holder.bind((Award) awards.get(position), coinInfo, listener, votedIds);
    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new AwardViewHolder(binding.getRoot(), binding);
    }

    /**
     * The wasVotedLocally guard means each award gains at most one local vote, however often it is
     * called. For example, two calls with the same id add one vote, not two, and only the first
     * call triggers a rebind of that row.
     */
    public void markVotedAwards(ArrayList ids) {

        // Stored by reference, so later binds also disable the vote label for these ids.
        this.votedIds = ids;

        for (Object obj : awards) {
            Award award = (Award) obj;
            if (ids.contains(award.getId())) {

                // Position of the award in the list, needed to tell RecyclerView which row to
                // redraw.
                int index = awards.indexOf(award);

                if (!((Award) awards.get(index)).wasVotedLocally()) {
                    ((Award) awards.get(index)).setWasVotedLocally(true);
                    ((Award) awards.get(index)).addVote();
                    // Rebinds only this row, so its vote count and label state are redrawn.
                    notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAward(((AwardViewHolder) holder), position);
    }

    public static class AwardViewHolder extends RecyclerView.ViewHolder {

        private final CardItemBinding binding;

        public AwardViewHolder(View itemView, CardItemBinding binding) {
            super(itemView);

            this.binding = binding;
        }

        /**
         * The bar's maximum is the total vote count and its progress is the current count, so 3
         * votes of 5 fill three fifths; the same pair is shown as the text 3/5.
         */
        private void showVotes(Award award) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(award.getTotalVotes());
            binding.progressBar.setProgress(award.getVotes());

            binding.timeText.setVisibility(View.VISIBLE);
            binding.timeText.setText(formatVotes(award));
        }

        /**
         * Does nothing when there is no expiration date. An expired date uses the EXPIRED_DATE
         * session string and a colour resource. Otherwise it uses EXPIRES_DATE with the subtitle's
         * current colour and resets the card's alpha to 1.
         */
        private void showExpiration(Award award) {

            if (!TextUtils.isEmpty(award.getExpirationDate())) {

                String text;
                // The caption for a date that has not expired keeps the subtitle's colour.
                int textColor = binding.subtitleText.getCurrentTextColor();

                if (isExpired(award.getExpirationDate())) {
                    // The date is rewritten as dd/MM/yyyy and placed into the placeholder of the
                    // session string.
                    text = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EXPIRED_DATE"),
                            DateUtils.formatStringDate(award.getExpirationDate(), "dd/MM/yyyy"));

                    textColor = binding.getRoot().getContext().getResources().getColor(2131099832);
                } else {
                    text = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EXPIRES_DATE"),
                            DateUtils.formatStringDate(award.getExpirationDate(), "dd/MM/yyyy"));

                    // bind may set the root alpha again after this call, so this value is not
                    // always the final one.
                    binding.getRoot().setAlpha(1f);
                }

                binding.captionText.setText(text);

                binding.captionText.setTextColor(textColor);
            }
        }

        /**
         * A zero value hides the row with INVISIBLE, so the row still takes up its space in the
         * layout.
         */
        private void showCoinValue(Award award, CoinResult coinInfo) {

            if (award.getValue() != 0) {
                binding.rowTwo.setVisibility(View.VISIBLE);

                GlideUtils.getRequestManager(binding.getRoot().getContext())
                        .load(coinInfo.getCoin().getCoinIcon())
                        .into(binding.badgeView);

                binding.titleText.setText(formatValue(award, coinInfo.getCoin()));
            } else {
                binding.rowTwo.setVisibility(View.INVISIBLE);
            }
        }

        private void showVoteButton(Award award, AwardListener listener, ArrayList ids) {

            binding.rowThree.setVisibility(View.VISIBLE);
            binding.labelText.setText(AppSession.getSessionString("VOTE"));

            // The label is dimmed and disabled when the award reports itself as voted, or when its
            // id is in the list of voted ids.
            if (award.isVoted() || ids.contains(award.getId())) {
                binding.labelText.setAlpha(0.5f);
                binding.labelText.setEnabled(false);
            } else {
                binding.labelText.setAlpha(1f);
                binding.labelText.setEnabled(true);
            }

            // The handler checks expiry and the id list again at tap time, not only when the row
            // is bound.
            binding.labelText.setOnClickListener(view -> onVoteClicked(award, ids, listener, view));
        }

        /**
         * The singular coin name is used only for a value of exactly 1. Any other value, including
         * 0, is formatted for the default locale and takes the plural name; for example, 1500
         * becomes 1,500 in an English locale.
         */
        private String formatValue(Award award, Coin coinData) {

            StringBuilder value = new StringBuilder();

            if (award.getValue() == 1) {
                value.append(award.getValue())
                        .append(" ")
                        .append(coinData.getCoinName());
            } else {
                value.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(award.getValue()))
                        .append(" ")
                        .append(coinData.getCoinNamePlural());
            }

            return value.toString();
        }

        /**
         * Parses the date with the full date-and-time pattern and shows it as the day, the
         * abbreviated month and the year.
         */
        private String formatDate(String date) {
            return DateUtils.convertDateString(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        }

        private String formatVotes(Award award) {
            return award.getVotes() + "/" + award.getTotalVotes();
        }

        /**
         * Parses the string with the yyyy-MM-dd pattern and asks DateUtils whether it falls before
         * now.
         */
        private boolean isExpired(String date) {
            return DateUtils.isStringBeforeNowWithFormat(date, "yyyy-MM-dd");
        }

        /**
         * The redeem flow opens only for a completed award, and only when the coin result
         * succeeded; local is passed as false.
         */
        private static void onCardClicked(Award award, CoinResult coinInfo, AwardListener listener, View view) {
            if (award.isCompleted() && coinInfo.isSuccess()) {
                listener.onAwardRedeemed(award, coinInfo.getCoin(), false);
            }
        }

        /**
         * Taps on an expired award are ignored, and an id already in the list does not reach the
         * listener again.
         */
        private void onVoteClicked(Award award, ArrayList ids, AwardListener listener, View view) {

            if (isExpired(award.getExpirationDate())) return;

            if (!ids.contains(award.getId())) {
                listener.onAwardTapped(award);
            }
        }

        /**
         * Order matters here. showExpiration can set the root alpha to 1, and the branches below
         * for awards that are unassigned or not completed set it again, so their value is the one
         * that stays.
         */
        public void bind(Award award, CoinResult coinInfo, AwardListener listener, ArrayList ids) {

            GlideUtils.getRequestManager(binding.getRoot().getContext())
                    .load(award.getImage()).into(binding.iconView);

            binding.valueText.setText(award.getTitle());

            // When the date is empty the subtitle keeps whatever text it had.
            if (!TextUtils.isEmpty(award.getDate()))
                binding.subtitleText.setText(formatDate(award.getDate()));

            if (!TextUtils.isEmpty(award.getExpirationDate())) {
                binding.captionText.setVisibility(View.VISIBLE);
                showExpiration(award);
                // rowOne is dimmed whenever an expiration date exists, whether or not it has
                // passed.
                binding.rowOne.setAlpha(0.5f);
            } else {
                binding.rowOne.setAlpha(1f);
                binding.captionText.setVisibility(View.GONE);
            }

            // Assigned and completed: when coins succeed the card gets a background and the
            // avatar, and votes show if voting is required. Assigned but not completed: the card
            // is dimmed when coins succeed, and votes show when the total is not zero. Unassigned:
            // the card is dimmed when coins succeed.
            if (award.isAssigned()) {

                if (award.isCompleted()) {

                    if (coinInfo.isSuccess()) {

                        Drawable drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), 2131231040);

                        if (drawable != null) {
                            // The background is drawn at about half opacity (127 of 255) once the
                            // award has expired.
                            if (!TextUtils.isEmpty(award.getExpirationDate()) && isExpired(award.getExpirationDate())) {
                                drawable.setAlpha(127);
                            } else {
                                drawable.setAlpha(255);
                            }

                            binding.getRoot().setBackground(drawable);
                            binding.avatarView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (award.isVotingRequired()) {
                        showVotes(award);
                    }

                } else {
                    binding.getRoot().setAlpha((coinInfo.isSuccess()) ? 0.5f : 1f);

                    if (award.getTotalVotes() != 0) {
                        showVotes(award);
                    }
                }
            } else {
                binding.getRoot().setAlpha((coinInfo.isSuccess()) ? 0.5f : 1f);
            }

            // The coin row and the vote label are alternatives: a successful coin result shows the
            // value, and otherwise awards that are not completed get the vote label.
            if (coinInfo.isSuccess()) {
                showCoinValue(award, coinInfo);
            } else {
                if (!award.isCompleted()) {
                    showVoteButton(award, listener, ids);
                }
            }

            // The click listener is set on every bind; onCardClicked decides whether a tap does
            // anything.
            binding.getRoot().setOnClickListener(view -> onCardClicked(award, coinInfo, listener, view));
        }
    }
}
