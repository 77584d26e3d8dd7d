/*
 * Connects the detail screen to SettlementDetailModel. It keeps the settlement id from the launch
 * extras and the latest Settlement, and turns each new Settlement into rows for a single
 * SettlementAdapter. Row buttons arrive through adapterListener, which opens screens or dialogs on
 * the view and, after confirmation, asks the model for a status change. The model answers through
 * the SettlementView methods here, which replace the settlement and refresh the adapter.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import app.expense.ListItem;

import app.settlements.SettlementPresenter;
import app.settlements.SettlementScreen;
import app.settlements.SettlementView;

import app.settlement2.SettlementAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppSession;

class SettlementDetailPresenter implements SettlementView {
    private final SettlementScreen view;
    private final SettlementPresenter model;
    /**
     * The last settlement received, from the cache or the network; the row actions act on this
     * copy.
     */
    private Settlement settlement;
    private SettlementAdapter adapter;
    /**
     * Set only by restoreState; while it is empty or null, showLoading does nothing.
     */
    private String settlementId;

    SettlementAdapter.ActionListener adapterListener = new SettlementAdapter.ActionListener() {
        @Override
        public void onEdit() {
            view.showSettlementDetails(settlement);
        }

        @Override
        public void onSeeExpenses() {
            view.showSubtitle(settlement.getId());
        }

        @Override
        public void onReject(String id) {
            view.showTitle(id);
        }

        @Override
        public void onSend(String id) {
            // A settlement without a name gets a warning instead of the confirm dialog.
            if (TextUtils.isEmpty(settlement.getName())) {
                view.showAlert(AppSession.getSessionString("WARNING"),
                        AppSession.getSessionString("SETTLEMENT_NO_NAME_ERROR_MSG"));
            } else {
                String message = AppSession.getSessionString("SEND_SETTLEMENT_MSG");
                view.showConfirmDialog(message, (dialog, which) -> onSendConfirmed(id, dialog, which));
            }
        }

        @Override
        public void onApprove(String id) {
            String message = AppSession.getSessionString("APPROVE_SETTLEMENT_MSG");
            view.showConfirmDialog(message, (dialog, which) -> onApproveConfirmed(id, dialog, which));
        }

        private void onSendConfirmed(String id, DialogInterface _dialog, int _which) {
            // The settlement's own id selects the record, and the id from the row is passed as the
            // action.
            model.deleteSettlement(settlement.getId(), id);
        }

        private void onApproveConfirmed(String id, DialogInterface _dialog, int _which) {
            // Approve sends the id from restoreState and an empty reason, unlike reject, which
            // sends the typed text.
            model.saveSettlement(id, settlementId, "");
        }
    };

    public SettlementDetailPresenter(SettlementScreen view) {
        this.view = view;
        // The model is attached before it can be called, so its callbacks reach this presenter.
        this.model = new SettlementDetailModel(view.getContext());
        this.model.attachView(this);
    }


    private void updateAdapter() {
        if (settlement != null) {
            ArrayList<ListItem> data = buildItems();
            // The adapter is built and handed to the view once; later settlements only replace its
            // data.
            if (adapter == null) {
                adapter = new SettlementAdapter(data, adapterListener);
                view.showAttachments(adapter);
            } else {
                adapter.setData(data);
            }
        }
    }

    private ArrayList<ListItem> buildItems() {
        ArrayList<ListItem> data = new ArrayList<>();

        // Two header rows of types 1 and 2, both built from the settlement, then one type 3 row
        // per change log; for example, three change logs give five rows.
        data.add(new ListItem(1, settlement));
        data.add(new ListItem(2, settlement));
        List<ChangeLog> changeLogs = settlement.getChangeLogs();
        for (ChangeLog changeLog : changeLogs) {
            data.add(new ListItem(3, changeLog));
        }
        return data;
    }

    @Override
    public void showLoading() {
        if (!TextUtils.isEmpty(settlementId)) {
            // hideProgress runs first, so the list has a layout manager before updateAdapter
            // attaches the adapter. The model returns the cached copy here, and the network copy
            // arrives later through showSettlementDetail.
            view.hideProgress();
            ResponseSettlementItem response = model.getSettlement(settlementId);
            settlement = response.getSettlement();
            updateAdapter();
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showError(msg);
    }

    @Override
    public void restoreState(Bundle state) {
        if (state != null) {
            settlementId = state.getString("id");
        }
    }

    @Override
    public void hideLoading() {
        // The cached copy this returns is ignored; the list changes only when the network callback
        // delivers new text.
        model.getSettlement(settlementId);
    }

    @Override
    public void showSettlement(ResponseSettlementItem response) {
        view.clearFields();
        settlement = response.getSettlement();
        updateAdapter();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void showSettlementDetail(ResponseSettlementItem response) {
        settlement = response.getSettlement();
        updateAdapter();
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showDialog(String text, String settlementId) {
        // The first argument is the action string from the reject row, this.settlementId selects
        // the record, and the typed text becomes the reason.
        model.saveSettlement(settlementId, this.settlementId, text);
    }

    @Override
    public void showEmptyState() {
        // Only asks the screen to set result 157.
        view.clearFields();
    }

}
