/*
 * Sends notes requests for the notes screen, passes the responses to the attached presenter and
 * keeps the DbHelper cache up to date. Ticket notes go through TicketWithTextLoader and are cached
 * under the managed ticket key built from the login id, ticket guid and level id. Period notes go
 * through PeriodDetailByIdLoader and are cached under the user period key. Each callback checks
 * for an attached presenter and does nothing without one.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.os.Bundle;

import app.periods.fetch.PeriodDetailByIdLoader;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.tickets2.TicketWithTextLoader;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

class AddNotesModelImpl implements AddNotesModel, PeriodDetailByIdLoader.PeriodDetailByIdCallback, TicketWithTextLoader.TicketTextCallback {

    private final DbHelper cache;
    private final Context context;
    private AddNotesPresenter presenter;

    public AddNotesModelImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void onTicketText(ResponseTicketItem response, String rawJson) {
        if (presenter != null) {
            ResponseLogin login = getLogin();
            // The cache key is built from the returned ticket, not from the request, and it needs
            // a current login.
            cache.putValue(CacheKeys.managedTicketKey(login.getId(), response.getTicket().getGuid(), response.getTicket().getLevelId()), rawJson);
            presenter.onTicketItemSaved(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void onPeriodDetailByIdLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        if (presenter != null) {
            String cachedData = extraData.getString("cache");
            // updateNotes never sets a "cache" extra, so this comparison is false for every
            // response, which is then always cached and shown.
            boolean isSame = rawJson.equals(cachedData);
            if (!isSame) {
                int userPeriodId = extraData.getInt("user_period_id");
                cache.putValue(CacheKeys.userPeriodKey(String.valueOf(userPeriodId)), rawJson);
                presenter.onNotesSaved(userPeriodComplete);
            }

            presenter.finishLoading();
        }
    }

    @Override
    public String getCachedNotes(String userPeriodId) {
        // Reads the same key the period detail screen writes, so notes saved here show up there on
        // its next load.
        return cache.getValue(CacheKeys.userPeriodKey(userPeriodId));
    }

    @Override
    public void createNotes(String uuid, String text, int levelId, int levelTicketId, boolean shouldList) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // shouldList is passed to the request unchanged; the presenter's only call passes
            // true.
            String request = RequestBuilder.buildTicketMessageRequest(login.getSessionId(), uuid, text, levelId, levelTicketId, shouldList, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("SEND"), false);
            }
            // No extras are needed because the cache key comes from the ticket response itself.
            TicketWithTextLoader.loadTicketWithText(request, this);
        }
    }

    @Override
    public void updateNotes(int userPeriodId, String text) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildEvaluatorNotesRequest(login.getSessionId(), userPeriodId, text, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("SAVING"), false);
            }

            Bundle data = new Bundle();
            // The callback uses this id for the cache key.
            data.putInt("user_period_id", userPeriodId);

            PeriodDetailByIdLoader.loadPeriodDetailById(request, data, this);
        }
    }

    @Override
    public void attachPresenter(AddNotesPresenter presenter) {
        this.presenter = presenter;
    }
}
