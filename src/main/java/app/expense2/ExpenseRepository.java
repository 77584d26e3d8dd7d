/*
 * Connects the expense presenter to the network and local storage. It builds request JSON from the
 * logged-in user's session id, app version and language, calls the cost-center and expense-item
 * APIs, and forwards their callbacks to the registered ExpenseCreateView. Sent data is also stored
 * as a per-user JSON draft in DbHelper and read back by getDraft. setView must be called before
 * any request, since every callback is dropped while the view is null.
 */
package app.expense2;

import android.content.Context;

import app.profile.data2.CardInfo;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import network.expenses.ExpenseCostcenterApi;
import network.expenses.ExpenseItemFetchApi;

import com.google.gson.reflect.TypeToken;

public class ExpenseRepository implements ExpenseDataSource,
        ExpenseCostcenterApi.ExpenseCostcenterCallback, ExpenseItemFetchApi.ExpenseItemFetchCallback {

    /**
     * Key-value store from the DbHelper singleton; the draft lives under a key derived from the
     * user id.
     */
    private final DbHelper storage;
    private final Context context;

    private ExpenseCreateView view;

    public ExpenseRepository(Context context) {
        this.context = context;
        storage = DbHelper.getInstance(context);
    }

    @Override
    public void setView(ExpenseCreateView view) {
        this.view = view;
    }

    @Override
    public void requestExpenseData() {
        // Without a logged-in user nothing happens: no loading message and no callback.
        ResponseLogin user = getUserData();
        if (user == null) return;
        String version = ContextUtils.getVersionCode(context);
        String language = ContextUtils.getLanguage(context);

        String json = RequestBuilder.buildPlainVersionRequest(user.getSessionId(), version, language);
        if (view != null) {
            view.showLoadingMessage(AppSession.getSessionString("PREPARING"));
        }
        ExpenseCostcenterApi.fetchCostcenter(json, this);
    }

    @Override
    public void onCostcenterLoaded(ResponseExpenseCostcenter response) {
        if (view != null) {
            view.onCostCentersLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void sendExpense(String id, CardInfo data) {
        ResponseLogin user = getUserData();
        if (user == null) return;
        String version = ContextUtils.getVersionCode(context);
        String language = ContextUtils.getLanguage(context);

        String json = RequestBuilder.buildExpenseRequest(user.getSessionId(),
                id, data, version, language);
        if (view != null) {
            view.showLoadingMessage(AppSession.getSessionString("SENDING"));
        }
        ExpenseItemFetchApi.fetchExpenseItemSummary(json, this);
        // The draft is saved right after the send call, whether the success or the failure
        // callback follows, so the next getDraft returns what was sent.
        saveDraft(data);
    }

    @Override
    public void onExpenseItemSummaryLoaded(ResponseExpenseItem response) {
        if (view != null) {
            view.onDocumentsLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            // Loading is ended before the error is reported.
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public CardInfo getDraft() {
        Gson gson = new Gson();
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = CacheKeys.expenseDraftKey(user.getId());
            String draft = storage.getValue(key);
            // Deserializes the stored JSON into CardInfo through a TypeToken; with no user the
            // result is null.
            return gson.fromJson(draft, new TypeToken<CardInfo>(){}.getType());
        } else {
            return null;
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // Callers here treat null as no logged-in user.
        return ResponseLogin.getInstance(context);
    }

    private void saveDraft(CardInfo cardInfo) {
        ResponseLogin user = getUserData();
        if (user == null) return;
        String key = CacheKeys.expenseDraftKey(user.getId());
        Gson gson = new Gson();
        String value = gson.toJson(cardInfo);
        storage.putValue(key, value);
    }
}
