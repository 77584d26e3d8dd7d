/*
 * Loads and changes one settlement through three network APIs and keeps each server response as
 * raw text in a local cache keyed by settlement id and the logged-in user's id. getSettlement
 * returns the cached copy at once and fires a request whose callback may replace it;
 * saveSettlement and deleteSettlement post status actions. All three calls are skipped when no
 * login is stored. Each success callback writes the response text to the cache before telling the
 * object given to attachView.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import app.settlements.SettlementPresenter;
import app.settlements.SettlementView;

import network.expenses.SettlementItemDetailApi;
import network.SettlementStatusApi;
import network.SettlementSendApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

class SettlementDetailModel implements SettlementPresenter, SettlementItemDetailApi.SettlementItemDetailCallback, SettlementStatusApi.SettlementStatusCallback, SettlementSendApi.SettlementSendCallback {
    /**
     * Set by attachView. While it is null, every callback returns without caching or reporting
     * anything.
     */
    private SettlementView presenter;

    private final Context context;
    private final DbHelper cache;

    public SettlementDetailModel(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public void attachView(SettlementView view) {
        presenter = view;
    }


    @Override
    public ResponseSettlementItem getSettlement(String settlementId) {
        // Returns an empty response when there is no login, or when the cache is empty or
        // unreadable. Otherwise it returns the cached copy and leaves the fresh one to
        // onSettlementItemDetailLoaded.
        ResponseLogin responseLogin = getLogin();
        ResponseSettlementItem responseSettlementItem = new ResponseSettlementItem();

        if (responseLogin != null) {
            // This local variable shadows the DbHelper field, hence this.cache. It holds the text
            // stored for this settlement and user, or nothing on a first visit.
            String cache = this.cache.getValue(CacheKeys.settlementItemKey(settlementId, responseLogin.getId()));
            if (!TextUtils.isEmpty(cache)) {
                try {
                    responseSettlementItem = JsonResponseParser.parseSettlementItem(cache);
                } catch (HappyException exception) {
                    // unreadable cache: the request below loads fresh data
                }
            }
            String postData = RequestBuilder.buildSettlementRequest(responseLogin.getSessionId(), settlementId,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The loading text is shown only when the cache already produced a settlement.
            if (presenter != null && responseSettlementItem.getSettlement() != null) {
                presenter.showMessage(AppSession.getSessionString("LOADING"));
            }

            Bundle args = new Bundle();
            args.putString("id", settlementId);
            // The raw cached text is passed along so the callback can skip the update when the
            // server returns identical text.
            args.putString("cache", cache);
            args.putString("user_id", responseLogin.getId());

            SettlementItemDetailApi.fetchSettlementItemDetail(postData, args, this);
        }
        return responseSettlementItem;
    }

    @Override
    public void saveSettlement(String action, String id, String reason) {
        ResponseLogin login = getLogin();
        if (login != null) {
            if (presenter != null) {
                presenter.showMessage(AppSession.getSessionString("LOADING"));
            }

            // The reason is empty for approve and the typed text for reject; the action string
            // comes from the adapter row through the presenter.
            String postData = RequestBuilder.buildSettlementActionRequest(login.getSessionId(), id, action, reason,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle args = new Bundle();
            args.putString("id", id);
            args.putString("user_id", login.getId());

            SettlementStatusApi.changeSettlementStatus(postData, args, this);
        }
    }

    @Override
    public void deleteSettlement(String settlementId, String action) {
        ResponseLogin login = getLogin();
        if (login != null) {
            if (presenter != null) {
                // Shows SENDING rather than LOADING; this path is reached from the presenter's
                // send confirmation.
                presenter.showMessage(AppSession.getSessionString("SENDING"));
            }

            String postData = RequestBuilder.buildSettlementActionVersionRequest(login.getSessionId(), settlementId,
                    action, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle args = new Bundle();
            args.putString("id", settlementId);
            args.putString("user_id", login.getId());

            SettlementSendApi.sendSettlement(postData, args, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            // Loading ends before the error is passed on.
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void onLoadSuccess(ResponseSettlementItem response, Bundle args, String responseText) {
        if (presenter != null) {
            String settlementId = args.getString("id");
            String userId = args.getString("user_id");
            // Uses the same key as getSettlement, so the next load starts from this response.
            cache.putValue(CacheKeys.settlementItemKey(settlementId, userId), responseText);
            presenter.showSettlementDetail(response);
            // Through the presenter, showEmptyState only makes the screen set result 157.
            presenter.showEmptyState();
            presenter.finishLoading();
        }
    }

    @Override
    public void onApproveSuccess(ResponseSettlementItem response, Bundle args, String responseText) {
        if (presenter != null) {
            String settlementId = args.getString("id");
            String userId = args.getString("user_id");
            cache.putValue(CacheKeys.settlementItemKey(settlementId, userId), responseText);
            // Through the presenter, showSettlement also makes the screen set result 157 before it
            // redraws the list.
            presenter.showSettlement(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void onSettlementItemDetailLoaded(ResponseSettlementItem response, Bundle args, String responseText) {
        if (presenter != null) {
            String cacheResponse = args.getString("cache");
            // If nothing was cached, the stored value is null and equals returns false, so the
            // response is cached and shown. An identical response leaves both the cache and the
            // list unchanged.
            if (!responseText.equals(cacheResponse)) {
                String settlementId = args.getString("id");
                String userId = args.getString("user_id");
                cache.putValue(CacheKeys.settlementItemKey(settlementId, userId), responseText);
                presenter.showSettlementDetail(response);
            }
            presenter.finishLoading();
        }
    }
}
