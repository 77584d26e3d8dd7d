/*
 * Fills a wall header item with a settlement. The header gets the user's avatar, the name with its
 * date range, the first letter of the state and a color looked up by the status. The banner badges
 * are then rebuilt, and a text block lists labelled fields whose labels AppUtils bolds before
 * their colons. Compact mode drops the state and expense counts, keeping the user line and the
 * amount.
 */
package app.settlementheader;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderWallItemBinding;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import com.valtevel.woworker.beans.Amounts;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.ColorUtils;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.text.DecimalFormat;

import widget.StatusBadgeView;

/**
 * The head of the settlement detail: the owner and the period in the header, the banners, and the
 * state, expense counts and totals below, laid out as the expense card lays out an expense.
 */
public class SettlementHeaderHolder extends RecyclerView.ViewHolder {

    private final HeaderWallItemBinding binding;

    public SettlementHeaderHolder(HeaderWallItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** With compact set only the owner and the totals are listed. */
    public void bind(Settlement settlement, boolean compact) {
        // A settlement without a user gets an empty avatar here and no user line below.
        String avatar = settlement.getUser() != null ? settlement.getUser().getImage() : "";
        // The state text is the session string keyed by the status, so status 2 reads
        // SETTLEMENT_STATUS_2, and the same status names the color resource settlement_status_2.
        String state = AppSession.getSessionString("SETTLEMENT_STATUS_" + settlement.getStatus());
        // The header letter is the state's first character upper-cased, or empty when the state
        // string is empty or null.
        binding.header.bind(new HeaderItemWall.HeaderItem(avatar,
                new SpannableString(settlement.getName() + "\n" + formatDate(settlement.getDateFrom()) + " - " + formatDate(settlement.getDateTo())),
                TextUtils.isEmpty(state) ? "" : state.substring(0, 1).toUpperCase(),
                ContextUtils.getColorByName(binding.getRoot().getContext(), "settlement_status_" + settlement.getStatus())));

        // Holders are recycled, so old badges are removed first; without this, badges of a
        // settlement bound earlier would stay alongside the new ones.
        binding.content.removeAllViews();
        if (settlement.getBanners() != null) {
            for (BannerExpense banner : settlement.getBanners()) {
                StatusBadgeView badge = new StatusBadgeView(binding.getRoot().getContext());
                badge.bindLabel(banner.getText(), ColorUtils.getButtonColor(banner.getSeverity()), ColorUtils.getTextColor(banner.getSeverity()));
                binding.content.addView(badge);
            }
        }

        StringBuilder text = new StringBuilder();
        if (settlement.getUser() != null) {
            text.append(AppSession.getSessionString("USER")).append(": ").append(settlement.getUser().getName()).append("\n");
        }
        if (!compact) {
            text.append(AppSession.getSessionString("STATE")).append(": ").append(state).append("\n");
            text.append(AppSession.getSessionString("PENDING_EXPENSES_NUMBER")).append(": ").append(settlement.getPendingExpensesCount()).append("\n");
            text.append(AppSession.getSessionString("APPROVED_EXPENSES_NUMBER")).append(": ").append(settlement.getApprovedExpensesCount()).append("\n");
            text.append(AppSession.getSessionString("REJECTED_EXPENSES_NUMBER")).append(": ").append(settlement.getRejectedExpensesCount()).append("\n");
        }
        text.append(AppSession.getSessionString("AMOUNT")).append(": ");
        // A null or empty list of totals prints a dash.
        if (settlement.getTotal() == null || settlement.getTotal().isEmpty()) {
            text.append("-");
        } else {
            // The pattern keeps at most two decimals and drops trailing zeros: 12.5 prints as
            // 12.5, 3.0 as 3 and 7.456 as 7.46.
            DecimalFormat format = new DecimalFormat("#.##");
            for (int i = 0; i < settlement.getTotal().size(); i++) {
                Amounts amount = settlement.getTotal().get(i);
                // Several totals are joined with " / ", each followed by its currency symbol when
                // it has a currency.
                text.append(i > 0 ? " / " : "").append(format.format(amount.getTotalCurrency()));
                if (amount.getCurrency() != null) {
                    text.append(" ").append(amount.getCurrency().getSymbol());
                }
            }
        }
        binding.text.setText(AppUtils.boldTextBeforeColons(text));
    }

    /**
     * An empty or null date prints a dash; otherwise it is reformatted as day/month/year.
     */
    private static String formatDate(String date) {
        return TextUtils.isEmpty(date) ? "-" : DateUtils.formatStringDate(date, "dd/MM/yyyy");
    }
}
