package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import ui.expenses.settlements.SettlementListPresenter;
import ui.expenses.settlements.SettlementListView;

import network.ExpenseService;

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
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Serves settlements cache-first: loadSettlements returns the cached list at once and starts a
 * network request whose reply arrives in onSuccess or failureCall.
 */
class SettlementListModel implements SettlementListPresenter, ExpenseService.Callback {

  private final DbHelper dbHelper;
  private SettlementListView view;
  private final Context context;
  private boolean filteredShown;

  public SettlementListModel(Context context) {
    this.context = context;
    this.dbHelper = DbHelper.getInstance(context);
  }

  @Override
  public void onSuccess(ResponseSettlementList settlementList, Bundle extras, String response) {
    // Results arriving with no view attached are dropped and nothing is cached.
    if (view != null) {
      // store and show the response only when it differs from the cached copy, or when a filtered
      // reply is on screen
      if (filteredShown || !response.equals(extras.getString("cache"))) {
        // The key is built from the same type and user id as in loadSettlements, so the stored
        // reply replaces the copy read there. Filtered replies are shown but not stored.
        String key = CacheKeys.settlementsListKey(extras.getInt("type"), extras.getString("user_id"));
        if (!extras.getBoolean("filtered")) {
          dbHelper.putValue(key, response);
        }
        filteredShown = extras.getBoolean("filtered");
        view.showSettlements(settlementList);
      }
      // Loading ends whether or not the list changed.
      view.finishLoading();
    }
  }

  @Override
  public ResponseSettlementList loadSettlements(int type, BaseDataHolder filter) {
    ResponseLogin login = getLogin();
    ResponseSettlementList response = new ResponseSettlementList();
    if (login != null) {
      // the cached list is returned at once, the fresh one arrives in onSuccess
      String cache = dbHelper.getValue(CacheKeys.settlementsListKey(type, login.getId()));
      // A null or empty cache leaves the new, empty response in place.
      if (!TextUtils.isEmpty(cache)) {
        try {
          response = JsonResponseParser.parseSettlementList(cache);
        } catch (HappyException e) {
          // keep the empty list when the cache can't be parsed
        }
      }
      String request = RequestBuilder.buildBaseDataRequest(login.getSessionId(), type, filter, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
      // The loading message shows only when there is nothing cached to display or a filter is
      // applied.
      if (view != null && (response.getSettlements().isEmpty() || filter != null)) {
        view.showMessage(AppSession.getSessionString("LOADING"));
      }
      Bundle extras = new Bundle();
      extras.putInt("type", type);
      // The raw cache string travels with the request so onSuccess can tell whether the reply is
      // new.
      extras.putString("cache", cache);
      extras.putString("user_id", login.getId());
      extras.putBoolean("filtered", filter != null);
      ExpenseService.request(request, extras, this);
    }
    // With no login no request is made and an empty list is returned.
    return response;
  }

  @Override
  public void attachView(SettlementListView view) {
    this.view = view;
  }

  public ResponseLogin getLogin() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public void failureCall(HappyException exp) {
    if (view != null) {
      view.finishLoading();
      view.errorService(exp);
    }
  }
}
