/*
 * Keeps per-language translation files up to date. syncLanguage decides from two stored values: a
 * local timestamp that limits requests to one per 24 hours unless forced, and the server's
 * last-update marker, which is sent as the starting point. A response merges its default and
 * custom strings into the language's strings.json and custom_strings.json. It then clears
 * AppSession, stores both values and notifies the SyncCallback. The callback is held in a field,
 * so a second sync started before the first answers replaces it.
 */
package app.strings.sync;

import api.request.TranslationRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.InternalFileStore;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTranslation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StringsSyncManager implements TranslationRequest.TranslationCallback {
    private final DbHelper prefs;
    private final Context context;
    /**
     * Only the latest caller's callback is kept, and it is reached whether the request succeeds or
     * fails.
     */
    private SyncCallback callback;

    public StringsSyncManager(Context context) {
        this.context = context;
        this.prefs = DbHelper.getInstance(context);
    }

    private void requestTranslation(String sessionId, String companyId, String lastUpdate, String language) {
        String requestStr = RequestBuilder.buildDateClientRequest(sessionId, lastUpdate, companyId, ContextUtils.getVersionCode(context), language);
        Bundle params = new Bundle();
        // The language travels in the Bundle, so onTranslationLoaded writes the files of the
        // language that was requested.
        params.putString("lang", language);
        TranslationRequest.requestTranslation(requestStr, params, this);
    }

    private void applyCustomStrings(String language, ArrayList<BaseData> customStrings) {
        InternalFileStore fileStore = new InternalFileStore(context);
        String filePath = fileStore.getFilePath("strings/" + language, "custom_strings.json");

        // Merges into the existing file: received keys overwrite matching entries and other
        // entries are kept. When parsing yields null, the file is not rewritten.
        HashMap customMap = JsonResponseParser.parseStringMap(filePath);
        if (customMap != null) {
            for(BaseData customString : customStrings) {
                customMap.put(customString.getKey(), customString.getValue());
            }

            JSONObject json = new JSONObject(customMap);
            fileStore.writeFile(json.toString().getBytes(), "strings/" + language, "custom_strings.json");
        }
    }

    private void applyStrings(String language, ArrayList<BaseData> strings) {
        InternalFileStore fileStore = new InternalFileStore(context);
        String filePath = fileStore.getFilePath("strings/" + language, "strings.json");

        // Same merge as applyCustomStrings, applied to the default strings file.
        HashMap map = JsonResponseParser.parseStringMap(filePath);
        if (map != null) {
            for(BaseData customString : strings) {
                map.put(customString.getKey(), customString.getValue());
            }

            JSONObject json = new JSONObject(map);
            fileStore.writeFile(json.toString().getBytes(), "strings/" + language, "strings.json");
        }
    }

    private long getLastUpdate(String language) {
        String timestamp = prefs.getValue(CacheKeys.updateTranslationKey(language));

        // A missing or unparsable value gives 0, which makes the next sync due at once.
        long time = 0;
        try {
            time = Long.parseLong(timestamp);
        }
        catch (Exception ignored){}

        return time;
    }

    @Override
    public void onTranslationLoaded(ResponseTranslation response, Bundle params) {
        String language = params.getString("lang");
        if (!response.getDefaultText().isEmpty()) {
            applyStrings(language, response.getDefaultText());
        }
        if (!response.getCustomText().isEmpty()) {
            applyCustomStrings(language, response.getCustomText());
        }

        // Cleared on both success and failure, after any file writes.
        AppSession.clearSession(context.getApplicationContext());

        if (!TextUtils.isEmpty(response.getLastUpdate())) {
            // The server's marker is kept only when present. The local timestamp below is written
            // every time, so even an empty marker restarts the 24-hour wait.
            prefs.putValue(CacheKeys.dateUpdateTranslationKey(language), response.getLastUpdate());
        }
        prefs.putValue(CacheKeys.updateTranslationKey(language), String.valueOf(System.currentTimeMillis()));

        if (callback != null) {
            callback.onSyncFinished();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        AppSession.clearSession(context.getApplicationContext());

        if (callback != null) {
            callback.onSyncFinished();
        }
    }

    public void sync(SyncCallback callback, boolean force) {
        syncLanguage(callback, force, ContextUtils.getLanguage(context));
    }

    public void syncLanguage(SyncCallback callback, boolean force, String language) {
        this.callback = callback;
        String lastSync = prefs.getValue(CacheKeys.dateUpdateTranslationKey(language));
        long lastUpdate = getLastUpdate(language);

        long now = System.currentTimeMillis();
        long elapsedTime = now - lastUpdate;
        // Equals 86,400,000 ms. For example, a last update 25 hours ago gives 90,000,000 and
        // triggers a request.
        long _24hours = 24 * 60 * 60 * 1000;

        // With no request sent (fresh data or no login) the callback is invoked at once.
        if (elapsedTime > _24hours || force) {
            // Forcing, or having no server marker yet, sends a fixed baseline in place of the
            // stored marker.
            if (force || TextUtils.isEmpty(lastSync)) {
                lastSync = "2024-07-10 00:00:00";
            }

            ResponseLogin login = ResponseLogin.getInstance(context);
            if (login != null) {
                requestTranslation(login.getSessionId(), login.getCompany().getId(), lastSync, language);
                return;
            }
        }

        if (callback != null) {
            callback.onSyncFinished();
        }
    }
}
