package app.notifications;

import api.request.WhatsupApi;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class NotificationsRepositoryImpl implements NotificationsRepository, WhatsupApi.WhatsupCallback {

    private NotificationsPresenter presenter;
    private final Context context;
    private final DbHelper storage;

    public NotificationsRepositoryImpl(Context context) {
        this.context = context;
        this.storage = DbHelper.getInstance(context);
    }

    @Override
    public void attachPresenter(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getSavedOrder() {
        String saved = this.storage.getValue(CacheKeys.alertSortKey());
        int order = 1;
        try {
            order = Integer.parseInt(saved);
        } catch (NumberFormatException e) {
            // Keep default order.
        }
        return order;
    }

    @Override
    public void saveOrder(int order) {
        this.storage.putValue(CacheKeys.alertSortKey(), String.valueOf(order));
    }

    @Override
    public ResponseWhatsup getCachedNotifications() {
        ResponseLogin login = getLoginUser();
        if (login != null) {
            String cached = this.storage.getValue(CacheKeys.whatsupKey(login.getId()));
            try {
                return JsonResponseParser.parseWhatsup(cached);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void fetchNotifications() {
        ResponseLogin login = getLoginUser();
        if (login != null) {
            String userId = this.storage.getSubValue(login.getId());
            WhatsupApi.fetchWhatsup(RequestBuilder.buildUserCodeVersionRequest(
                login.getSessionId(), userId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)),
                null, this);
        }
    }

    public ResponseLogin getLoginUser() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if(this.presenter != null ) {
          presenter.errorService(exception);
        }
    }

    @Override
    public void onWhatsupError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle extras, String rawResponse) {
        if(this.presenter != null){
            ResponseLogin login = getLoginUser();
            if (login != null) {
                this.storage.putValue(CacheKeys.whatsupKey(login.getId()), rawResponse);
            }
            presenter.onNotificationsLoaded(response);
        }
    }
}
