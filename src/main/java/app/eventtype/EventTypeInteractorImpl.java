/*
 * Loads event types for an area using the cache first and the network second. loadEventTypes
 * returns whatever is cached under the area and user key, then starts EventMemberLoader with this
 * object as the callback. When results arrive, onMembers stores the raw JSON under the same key
 * and forwards the parsed items to the presenter; failures go to errorService. setListener must be
 * called first, or results are dropped and the cache is not updated.
 */
package app.eventtype;

import app.event.EventMemberLoader;

import app.presenter.Presenter;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.RequestBuilder;
import app.util3.JsonResponseParser;
import app.util3.AppLogger;
import app.util3.ContextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

public class EventTypeInteractorImpl implements EventTypeInteractor, EventMemberLoader.EventMemberCallback {

    private final Context context;
    private final DbHelper storage;
    private Presenter listener;

    public EventTypeInteractorImpl(Context context) {
        this.context = context;
        storage = DbHelper.getInstance(context);
    }

    @Override
    public void setListener(Presenter listener) {
        this.listener = listener;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseProfile getProfile() {
        // A null user means there is no login data, so there is no id to look the profile up by.
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // The profile JSON is read from local storage under the user id.
        return JsonResponseParser.parseProfileData(storage.getLocalValue(user.getId()));
    }

    @Override
    public void failureCall(HappyException ex) {
        if (listener != null) {
            listener.errorService(ex);
        }
    }

    @Override
    public void onMembers(ArrayList items, Bundle fields, String json) {
        if (listener != null) {
            // The key is rebuilt from the Bundle filled in loadEventTypes, so the area and user
            // ids match the request that produced this response.
            storage.putValue(CacheKeys.eventTypesKey(fields.getString("area_id"), fields.getString("user_id")), json);
            listener.showResults(items);
        }
    }

    @Override
    public ArrayList loadEventTypes(String areaId) {
        ArrayList result = new ArrayList();
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String cachedJson = storage.getValue(CacheKeys.eventTypesKey(areaId, userData.getId()));
            try {
                // A parse failure is only logged and leaves the list empty; the network request
                // below still runs.
                result = JsonResponseParser.parseEventTypes(cachedJson);
            } catch (HappyException ex) {
                AppLogger.logException("AddEventTypeListInteractor", "json parse", ex);
            }
            String params = RequestBuilder.buildAreaIdiomRequest(userData.getSessionId(), areaId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle customFields = new Bundle();
            customFields.putString("area_id", areaId);
            customFields.putString("user_id", userData.getId());

            // Results come back through onMembers or failureCall on this object.
            EventMemberLoader.load(params, customFields, this);
        }
        // Without login data no request is made and the list is empty.
        return result;
    }

}
