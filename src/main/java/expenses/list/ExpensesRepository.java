/*
 * Loads expense lists by showing cached data first and then fetching from the network.
 * loadExpenses returns the parsed cached list, or an empty one, and starts ExpenseListApi's fetch,
 * passing the request key and cached JSON in a Bundle. onExpenseListLoaded stores the new JSON
 * only when it differs from the cached value and no non-default filter was used, then sends the
 * result to the attached view. Nothing is fetched without a login, and the cache write and all
 * view calls happen only when a view is attached.
 */
package expenses.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.filter2.BaseDataHolder;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import network.expenses.ExpenseListApi;

public class ExpensesRepository implements ExpensesSource, ExpenseListApi.ExpenseListCallback {

    private final Context context;
    private ExpensesView view;
    private final DbHelper cache;

    public ExpensesRepository(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public ResponseExpensesList loadExpenses(int type, String id, BaseDataHolder dataHolder) {
        ResponseLogin userData = getLogin();
        ResponseExpensesList response = new ResponseExpensesList();
        // Without a login there is no cache lookup and no fetch, and the caller gets an empty
        // response.
        if (userData != null) {
            String cachedValue = cache.getValue(CacheKeys.expensesListKey(type, id, userData.getId()));
            // An empty or unparsable cached value leaves the response empty; the parse error is
            // discarded.
            if (!TextUtils.isEmpty(cachedValue)) {
                try {
                    response = JsonResponseParser.parseExpensesList(cachedValue);
                } catch (HappyException ignored) {
                }
            }
            String params = RequestBuilder.buildListTypeSettlementRequest(userData.getSessionId(), type, id, dataHolder, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The loading message appears only when there is nothing cached to show, or when a
            // filter is applied.
            if (view != null && (response.getExpenses().isEmpty() || dataHolder != null)) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }

            Bundle extra = new Bundle();
            extra.putInt("type", type);
            extra.putString("id", id);
            // The cached JSON goes with the request, so the callback can skip writing a response
            // that has not changed.
            extra.putString("cache", cachedValue);
            extra.putString("user_id", userData.getId());
            // True for no filter or the default filter. Only these responses are cached, so
            // filtered results never replace the stored list.
            extra.putBoolean("filter", dataHolder == null || dataHolder.isDefault());

            ExpenseListApi.fetchExpenseList(params, extra, this);
        }
        return response;
    }

    @Override
    public void attachView(ExpensesView view) {
        this.view = view;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException happyException) {
        // Ends loading before reporting the error; nothing happens without an attached view.
        if (view != null) {
            view.finishLoading();
            view.errorService(happyException);
        }
    }

    @Override
    public void onExpenseListLoaded(ResponseExpensesList response, Bundle extra, String json) {
        // With no attached view, both the result and the cache write are dropped.
        if (view != null) {
            if (!json.equals(extra.getString("cache"))) {
                if (extra.getBoolean("filter")) {
                    cache.putValue(CacheKeys.expensesListKey(
                            extra.getInt("type"),
                            extra.getString("id"),
                            extra.getString("user_id")
                    ), json);
                }
            }
            // The list is updated before loading is marked finished.
            view.showExpenses(response);
            view.finishLoading();
        }
    }
}
