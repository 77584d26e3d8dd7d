/*
 * Backs the expense detail presenter. Each request method looks up the logged-in user, builds a
 * query with the session id, app version code and language, and sends it through one of four
 * network APIs that call back into this class. getExpense also returns the cached expense at once,
 * while the other methods report only through callbacks. Fetch, status and settlement replies are
 * written to the DbHelper cache under the expense and user ids from the request Bundle, but a
 * plain fetch is written only when its JSON changed. Deletion only reports success. Without a
 * logged-in user, no request is sent.
 */
package app.expense3;

import network.expenses.ExpenseDtoApi;
import network.expenses.ExpenseItemApi;
import network.expenses.ExpenseItemByIdApi;
import network.expenses.ExpenseItemDetailApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class ExpenseInteractorImpl implements
        ExpenseInteractor,
        ExpenseItemApi.ExpenseItemCallback,
        ExpenseDtoApi.ExpenseDtoCallback,
        ExpenseItemDetailApi.ExpenseItemDetailCallback,
        ExpenseItemByIdApi.ExpenseItemByIdCallback {

    /**
     * The presenter. Callbacks do nothing while it is null, and then responses are not cached
     * either.
     */
    private ExpenseDetailView view;
    private final Context context;
    private final DbHelper cache;

    public ExpenseInteractorImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public void setView(ExpenseDetailView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException error) {
        // Loading ends before the error is shown.
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onExpenseDtoLoaded(BaseDto baseDto) {
        if (view != null) {
            // onDeleted fires only for an OK status, but loading ends in either case.
            if (baseDto.isStatusOk()) {
                view.onDeleted();
            }
            view.finishLoading();
        }
    }

    @Override
    public void onExpenseItemLoaded(ResponseExpenseItem responseExpenseItem, Bundle bundle, String json) {
        if (view != null) {
            // Without a default this is null when nothing was cached, and json.equals(null) is
            // false, so a first fetch always counts as changed.
            String cachedJson = bundle.getString("cache");
            if (!json.equals(cachedJson)) {
                // For a changed reply, the cache is updated before the view hears about it. An
                // identical reply only ends loading.
                cache.putValue(CacheKeys.expenseItemKey(bundle.getString("id"), bundle.getString("user_id")), json);
                view.onExpenseUpdated(responseExpenseItem);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onExpenseItemDetailLoaded(ResponseExpenseItem responseExpenseItem, Bundle bundle, String json) {
        if (view != null) {
            // Reply to addToSettlement. It is always cached and delivered as a full load, with no
            // comparison.
            cache.putValue(CacheKeys.expenseItemKey(bundle.getString("id"), bundle.getString("user_id")), json);
            view.onExpenseLoaded(responseExpenseItem);
            view.finishLoading();
        }
    }

    @Override
    public void onExpenseItemByIdLoaded(ResponseExpenseItem responseExpenseItem, Bundle bundle, String json) {
        if (view != null) {
            // Reply to changeStatus. It is handled the same way: cache, then onExpenseLoaded, then
            // finishLoading.
            cache.putValue(CacheKeys.expenseItemKey(bundle.getString("id"), bundle.getString("user_id")), json);
            view.onExpenseLoaded(responseExpenseItem);
            view.finishLoading();
        }
    }

    @Override
    public ResponseExpenseItem getExpense(String expenseId) {
        // Starts as an empty response, so callers never get null back.
        ResponseExpenseItem responseExpenseItem = new ResponseExpenseItem();
        ResponseLogin loginDTO = getUserData();
        if (loginDTO != null) {
            String key = CacheKeys.expenseItemKey(expenseId, loginDTO.getId());
            String json = cache.getValue(key);
            // Missing or empty cache skips parsing. A parse failure is swallowed and keeps the
            // empty response.
            if (!TextUtils.isEmpty(json)) {
                try {
                    responseExpenseItem = JsonResponseParser.parseExpenseItem(json);
                } catch (HappyException e) {
                    // no-op
                }
            }

            String query = RequestBuilder.expenseQuery(loginDTO.getSessionId(), expenseId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The loading indicator appears only when the cache gave no usable expense.
            if (view != null && responseExpenseItem.getExpense() == null) {
                view.showLoading(AppSession.getSessionString("LOADING"));
            }
            Bundle args = new Bundle();
            args.putString("id", expenseId);
            // The cached JSON travels with the request so onExpenseItemLoaded can detect an
            // unchanged reply.
            args.putString("cache", json);
            args.putString("user_id", loginDTO.getId());
            ExpenseItemApi.fetchExpenseItem(query, args, this);
        }
        return responseExpenseItem;
    }

    @Override
    public void changeStatus(String expenseId, String statusId, String comment) {
        ResponseLogin loginDTO = getUserData();
        if (loginDTO != null) {
            if (view != null) {
                // Status changes always show loading, whatever is cached.
                view.showLoading(AppSession.getSessionString("LOADING"));
            }
            String query = RequestBuilder.changeStatusQuery(loginDTO.getSessionId(), expenseId, statusId, comment, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle args = new Bundle();
            args.putString("id", expenseId);
            args.putString("user_id", loginDTO.getId());
            // The reply arrives in onExpenseItemByIdLoaded.
            ExpenseItemByIdApi.fetchExpenseItemById(query, args, this);
        }
    }

    @Override
    public void deleteExpense(String expenseId) {
        ResponseLogin loginDTO = getUserData();
        if (loginDTO != null) {
            if (view != null) {
                view.showLoading(AppSession.getSessionString("DELETING"));
            }
            // This request carries no Bundle, and its reply in onExpenseDtoLoaded writes nothing
            // to the cache.
            ExpenseDtoApi.fetchExpenseDto(RequestBuilder.deleteExpenseQuery(loginDTO.getSessionId(), expenseId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), this);
        }
    }

    @Override
    public void addToSettlement(String expenseId, String settlementId) {
        ResponseLogin loginDTO = getUserData();
        if (loginDTO != null) {
            if (view != null) {
                view.showLoading(AppSession.getSessionString("LOADING"));
            }
            String query = RequestBuilder.addToSettlementQuery(loginDTO.getSessionId(), expenseId, settlementId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle args = new Bundle();
            args.putString("id", expenseId);
            args.putString("user_id", loginDTO.getId());
            // The reply arrives in onExpenseItemDetailLoaded.
            ExpenseItemDetailApi.fetchExpenseItemDetail(query, args, this);
        }
    }
}
