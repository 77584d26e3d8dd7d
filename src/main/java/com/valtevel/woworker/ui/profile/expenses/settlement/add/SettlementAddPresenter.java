/*
 * Builds a settlement from chosen expenses: it keeps every loadable expense, the selected subset
 * and a summary text, and turns them into adapter rows. showLoading asks the model for the type 0
 * list. When that arrives, showExpenses either draws it or, for a settlement with an id, asks for
 * the type 2 list, whose expenses come back pre-checked, selected and placed first. hideLoading
 * saves the settlement with the current selection, and showSettlement forwards the saved result to
 * the activity. The summary of date range and per-currency totals is rebuilt from selectedExpenses
 * on each toggle and refresh.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import app.settlement.SettlementDetailView;
import app.settlement.SettlementListView;
import app.settlement.SettlementPresenter;

import app.expenses.SettlementAdapter;

import app.expense.ListItem;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppSession;
import ui.datetext.DateUtils;

class SettlementAddPresenter implements SettlementListView {

    private final SettlementDetailView view;
    private final SettlementPresenter model;
    /**
     * Every expense row shown in the list, filled by showExpenses.
     */
    private final ArrayList expenseItems = new ArrayList<>();
    /**
     * The expenses currently checked; it drives both the summary and what hideLoading saves.
     */
    private final ArrayList selectedExpenses = new ArrayList<>();
    /**
     * Null until restoreState finds one or showLoading creates one; buildItems and showExpenses
     * need it to be set.
     */
    private Settlement settlement;
    private String summary = "";
    private SettlementAdapter adapter;
    /**
     * The adapter reads the summary through getSettlementName, and each toggle updates the
     * selection and rebuilds the summary.
     */
    SettlementAdapter.SettlementListener adapterListener = new SettlementAdapter.SettlementListener() {
        @Override
        public String getSettlementName() {
            return summary;
        }

        @Override
        public void onExpenseToggled(Expense expense) {
            // Relies on isCheck() already holding the new state; removal matches by equals.
            if (expense.isCheck()) selectedExpenses.add(expense);
            else selectedExpenses.remove(expense);

            buildSummary();
        }
    };

    public SettlementAddPresenter(SettlementDetailView view) {
        this.view = view;
        model = new SettlementAddModel(view.getContext());
        model.attachView(this);
    }

    private String earlierDate(String current, String date) {
        // An empty value or "-" means no date has been seen yet, so the first date is taken as is.
        if (TextUtils.isEmpty(current) || "-".equals(current))
            return date;
        // Both strings must be in yyyy-MM-dd form, and on a tie the current value is kept.
        if (DateUtils.isBeforeDateTimeWithFormat(date, current, "yyyy-MM-dd"))
            return date;

        return current;
    }

    private String laterDate(String current, String date) {
        // Mirror of earlierDate, keeping whichever date is later.
        if (TextUtils.isEmpty(current) || "-".equals(current))
            return date;
        if (DateUtils.isAfterDateTimeWithFormat(date, current, "yyyy-MM-dd"))
            return date;

        return current;
    }

    private void refreshList() {
        // Rows and summary are rebuilt together; the first call creates the adapter and gives it
        // to the view, and later calls only replace its data.
        ArrayList items = buildItems();
        buildSummary();

        if (adapter == null) {
            adapter = new SettlementAdapter(items, adapterListener);
            view.setPresenter(adapter);
        } else {
            adapter.setData(items);

        }
    }

    private void buildSummary() {
        // For example, selected expenses of 10.0 $, 5.5 $ and 3.0 € give two amount lines, 15.5 $
        // and 3.0 €; HashMap does not fix their order. With nothing selected, both dates and the
        // amount show "-".
        HashMap<String, Double> totals = new HashMap<>();
        String dateFrom = "-";
        String dateTo = "-";
        for (Expense item : (ArrayList<Expense>) selectedExpenses) {
            dateFrom = earlierDate(dateFrom, item.getDate());
            dateTo = laterDate(dateTo, item.getDate());

            String currency = item.getCurrency().getSymbol();
            if (totals.containsKey(currency)) {
                totals.put(currency, totals.get(currency) + item.getTotalCurrency());
            } else {
                totals.put(currency, item.getTotalCurrency());
            }
        }

        // Only real dates are converted from yyyy-MM-dd to dd/MM/yyyy, and "-" is kept as it is.
        String dateFromStr = "-".equals(dateFrom) ? dateFrom : DateUtils.convertDateString(dateFrom, "yyyy-MM-dd", "dd/MM/yyyy");
        String dateToStr = "-".equals(dateTo) ? dateTo : DateUtils.convertDateString(dateTo, "yyyy-MM-dd", "dd/MM/yyyy");

        StringBuilder sb = new StringBuilder();
        sb.append(AppSession.getSessionString("DATE_FROM")).append(": ").append(dateFromStr);
        sb.append("\n").append(AppSession.getSessionString("DATE_TO")).append(": ").append(dateToStr);

        if (totals.size() > 0) {
            for (String symbol : totals.keySet()) {
                sb.append("\n").append(AppSession.getSessionString("AMOUNT")).append(": ").append(totals.get(symbol))
                        .append(" ").append(symbol);
            }
        } else {
            sb.append("\n").append(AppSession.getSessionString("AMOUNT")).append(": -");
        }

        summary = sb.toString();
    }

    private ArrayList buildItems() {
        // Row type 1 carries the settlement, row type 2 carries null, and each expense adds a type
        // 3 row, so n expenses give n + 2 rows; expense rows appear only when a settlement exists.
        ArrayList items = new ArrayList<>();

        items.add(new ListItem(1, settlement));
        items.add(new ListItem(2, null));
        if (settlement != null) {
            for (Expense item : (ArrayList<Expense>) expenseItems) {
                items.add(new ListItem(3, item));
            }
        }

        return items;
    }

    /*
        View callbacks
     */
    @Override
    public void showLoading() {
        // Ensures a settlement exists, because buildItems, showExpenses and hideLoading all read
        // it.
        if (settlement == null) {
            settlement = new Settlement();
        }

        view.dismissDialog();
        view.showEmptyState();
        // Starts the asynchronous type 0 request, while refreshList draws the rows held so far at
        // once.
        model.onFailure(0, "");
        refreshList();
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void restoreState(Bundle args) {
        // Leaves settlement null when args lack the key, and showLoading then replaces it with a
        // new one.
        if (args != null) settlement = (Settlement) args.getSerializable("settlement");
    }

    @Override
    public void showSettlement(Settlement settlement) {
        view.showSettlementDetail(settlement);
    }

    /*
        Model callbacks
     */
    @Override
    public void showExpenses(ResponseExpensesList response, int type) {
        if (type == 0) {
            // Type 0 is the full list: an existing settlement (with a non-empty id) next loads its
            // own expenses as type 2, and otherwise the list is drawn now.
            expenseItems.addAll(response.getExpenses());
            if (!TextUtils.isEmpty(settlement.getId()))
                model.onFailure(2, settlement.getId());
            else
                refreshList();
        } else {
            // Any other type holds the settlement's own expenses; they are marked checked, added
            // to the selection and inserted at the front of the list.
            for (Expense item : (ArrayList<Expense>) response.getExpenses())
                item.setCheck(true);
            selectedExpenses.addAll(response.getExpenses());
            expenseItems.addAll(0, response.getExpenses());

            refreshList();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void hideLoading() {
        // The id may be empty for a new settlement, and the model sends it as given along with the
        // selected expenses.
        String name = settlement.getName();

        model.onDataLoaded(settlement.getId(), name, selectedExpenses);
    }
}
