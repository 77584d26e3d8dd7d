/*
 * Loads the expenses menu data from the cache first. getCategories parses the JSON stored for the
 * current user and returns it. When a login is stored, it also requests fresh data, sending the
 * cached text and user id in a Bundle. The callback compares the response with that text and acts
 * only when they differ: it hands the result to the presenter and overwrites the cache entry.
 * Loading ends in either case.
 */
package app.expenses.categories;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import network.expenses.ExpenseCategoriesApi;

public class ExpensesCategoriesModelImpl implements ExpensesCategoriesModel, ExpenseCategoriesApi.ExpenseCategoriesCallback {

    private final Context context;
    private final DbHelper cache;
    private ExpensesCategoriesPresenter presenter;

    public ExpensesCategoriesModelImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(ExpensesCategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoriesLoaded(ResponseExpensesCategories responseExpensesCategories, Bundle args, String cacheContent) {
        if (presenter != null) {
            String lastCache = args.getString("cache");
            // Only refresh and re-cache when the response differs from the cached JSON
            if(!cacheContent.equals(lastCache)) {
                presenter.onCategoriesLoaded(responseExpensesCategories);
                final String userId = args.getString("user_id");
                // This is the same key getCategories reads, built with the fixed first argument
                // -1, so the stored entry is replaced.
                final String cacheKey = CacheKeys.expensesCategoryKey(-1, userId);
                cache.putValue(cacheKey, cacheContent);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            // Loading is ended before the error is reported.
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }

    @Override
    public ResponseExpensesCategories getCategories() {
        ResponseLogin login = getLogin();
        // Starts from an empty object, so a missing login still returns a non-null value.
        ResponseExpensesCategories categories = new ResponseExpensesCategories();
        if(login != null) {
            final String userId = login.getId();
            final String cacheKey = CacheKeys.expensesCategoryKey(-1, userId);
            String cacheJson = cache.getValue(cacheKey);
            // A parse failure is swallowed, which leaves the empty default in place.
            try {
                categories = JsonResponseParser.parseExpensesCategories(cacheJson);
            } catch (HappyException e) {

            }
            // The request URL carries only the session id, the app version code and the language.
            String url = RequestBuilder.buildStatusRequest(
                    login.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );
            // The loading message shows only when parsing produced null.
            if(presenter != null && categories == null) {
                presenter.showMessage(AppSession.getSessionString("LOADING"));
            }
            Bundle args = new Bundle();
            args.putString("cache", cacheJson);
            args.putString("user_id", userId);
            ExpenseCategoriesApi.fetchExpenseCategories(url, args, this);
        }
        return categories;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
