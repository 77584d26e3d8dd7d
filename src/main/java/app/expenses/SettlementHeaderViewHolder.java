/*
 * Shows one centered line with the number of selected expenses, using a TextView built in code
 * instead of an inflated layout.
 */
package app.expenses;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;
import app.util3.ContextUtils;

import com.valtevel.woworker.utils.AppUtils;

public class SettlementHeaderViewHolder extends RecyclerView.ViewHolder {
    public SettlementHeaderViewHolder(@NonNull Context context) {
        super(new TextView(context));
    }

    public void bindTotal(int selectedCount) {
        final TextView header = (TextView) itemView;
        // The count replaces the placeholder in the localized title; with 3 expenses selected, the
        // placeholder becomes "3".
        header.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SELECT_EXPENSES_FOR_SETTLEMENT_TITLE"), String.valueOf(selectedCount)));
        // Layout params, gravity and padding are applied on each bind, because the TextView is
        // created without them.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(ContextUtils.dpToPx(12), ContextUtils.dpToPx(8), ContextUtils.dpToPx(12), ContextUtils.dpToPx(8));
    }
}
