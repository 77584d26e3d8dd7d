/*
 * Loads records for the record presenter, backed by a cache in DbHelper. fetchRecord returns the
 * cached copy at once when it parses, or else an empty ResponseRecord. It always sends a request
 * through RecordLoader with this object as the callback. onRecordLoaded then stores and forwards
 * the new JSON only when it differs from the cached copy. Cache entries are keyed by record
 * identifier and user id through CacheKeys.wikiRecordKey.
 */
package record;

import wiki.RecordLoader;
import wiki.RecordLoader.RecordCallback;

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
import com.valtevel.woworker.dto.response.ResponseRecord;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class RecordRepository implements RecordDataSource,
        RecordCallback {

    private final Context context;
    private final DbHelper sessionManager;
    private RecordPresenter presenter;

    public RecordRepository(Context context) {
        this.context = context;
        this.sessionManager = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (presenter != null) {
            presenter.errorService(happyException);
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onRecordLoaded(ResponseRecord response, Bundle extras, String rawJson) {
        // With no presenter bound, the response is neither cached nor forwarded.
        if (presenter != null) {
            // The bundle built in fetchRecord carries the cached JSON and both key parts, so the
            // same cache key is rebuilt here. Identical JSON skips both the write and the
            // presenter update; loading is finished either way.
            String cacheContent = extras.getString("cache");

            if (!rawJson.equals(cacheContent)) {
                String categoryId = extras.getString("category_id");
                String userId = extras.getString("user_id");

                String key = CacheKeys.wikiRecordKey(categoryId, userId);
                sessionManager.putValue(key, rawJson);

                presenter.onRecordUpdated(response);
            }

            presenter.finishLoading();
        }

    }

    @Override
    public ResponseRecord fetchRecord(String identifier) {
        ResponseLogin loginData = getUserData();
        String sessionId = "";
        String userId = "";

        // Without login data the request goes out with empty session and user ids, and the cache
        // key uses an empty user id.
        if (loginData != null) {
            sessionId = loginData.getSessionId();
            userId = loginData.getId();
        }

        ResponseRecord record = new ResponseRecord();
        String key = CacheKeys.wikiRecordKey(identifier, userId);
        String strCache = sessionManager.getValue(key);

        // Loading is shown only when there is no cache. With a cache, the screen keeps the cached
        // copy while the request refreshes it; a cache that fails to parse leaves the empty
        // record.
        if (!TextUtils.isEmpty(strCache)) {
            try {
                record = JsonResponseParser.parseRecord(strCache);
            } catch (HappyException e) {
                // Unreadable cache is ignored; the request below refreshes the record.
            }
        } else {
            if (presenter != null) {
                presenter.showLoading(AppSession.getSessionString("LOADING"));
            }
        }

        String json = RequestBuilder
                .buildRecordRequest(
                        sessionId,
                        identifier,
                        ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context)
                );

        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("cache", strCache);
        bundle.putString("category_id", identifier);

        RecordLoader.loadRecord(json, bundle, this);
        return record;
    }
}
