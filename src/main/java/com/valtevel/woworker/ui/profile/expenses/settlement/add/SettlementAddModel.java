/*
 * Network side of the settlement screen: it builds request bodies from the logged-in session id,
 * the app version code and the language, and sends them through ExpenseListApi or
 * SettlementItemApi. Results and failures go back to the attached SettlementListView, which is the
 * presenter. Each request is sent only when ResponseLogin.getInstance returns a login, and each
 * callback checks that a view is attached.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import app.settlement.SettlementListView;
import app.settlement.SettlementPresenter;

import network.expenses.ExpenseListApi;
import network.expenses.SettlementItemApi;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class SettlementAddModel implements SettlementPresenter,
        ExpenseListApi.ExpenseListCallback,
        SettlementItemApi.SettlementItemCallback {

    private final Context context;
    private final DbHelper session;
    /**
     * Set by attachView; every use checks for null, so calls made before it is attached simply do
     * nothing.
     */
    private SettlementListView view;

    public SettlementAddModel(Context context) {
        this.context = context;
        session = DbHelper.getInstance(context);
    }

    public ResponseLogin getLoginUser() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void attachView(SettlementListView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int type, String id) {
        ResponseLogin login = getLoginUser();
        if (login != null) {
            String postData = RequestBuilder.buildListTypeSettlementRequest(
                    login.getSessionId(),
                    type,
                    id,
                    null,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            // The message goes through the presenter to the activity's loading overlay.
            if (view != null) view.showMessage(AppSession.getSessionString("LOADING"));

            // Type and id travel with the request so onExpenseListLoaded can tell which list came
            // back.
            Bundle params = new Bundle();
            params.putInt("type", type);
            params.putString("id", id);
            ExpenseListApi.fetchExpenseList(postData, params, this);

        }
    }

    @Override
    public void onDataLoaded(String id, String name, ArrayList items) {
        ResponseLogin login = getLoginUser();
        if (login != null) {
            String postData = RequestBuilder.buildExpensesRequest(
                    login.getSessionId(),
                    id,
                    name,
                    items,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            if (view != null) view.showMessage(AppSession.getSessionString("SAVING"));

            SettlementItemApi.fetchSettlementItem(postData, this);
        }
    }

    /*
        Callbacks
     */
    @Override
    public void onExpenseListLoaded(ResponseExpensesList response, Bundle extra, String apiResponse) {
        if (view != null) {
            // The stored type tells the presenter whether this is the full list (0) or an existing
            // settlement's own expenses.
            view.showExpenses(response, extra.getInt("type"));
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        // Shared by both APIs: it first ends the loading state and then hands the error to the
        // view.
        if (view != null) {
            view.finishLoading();
            view.errorService(ex);
        }
    }

    @Override
    public void onSettlementItemLoaded(ResponseSettlementItem item) {
        if (view != null) {
            // Passes the saved settlement upward, where the activity returns it and finishes.
            view.showSettlement(item.getSettlement());
            view.finishLoading();
        }
    }
}
