/*
 * Loads one page of a category's wiki index for a RecordsPresenter in two steps. loadWiki returns
 * the cached first page at once, if there is one, and starts a network request through
 * IndexWikiLoader; the callback later reports the fresh page. The bundle sent with the request
 * carries the user id, category, page and cached text. The callback uses it to tell whether the
 * response differs from the cache and to store a new page-0 response under the same key. Only page
 * 0 is read from or written to the cache.
 */
package app.wiki;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import wiki.IndexWikiLoader;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class WikiRemoteLoader implements WikiLoader, IndexWikiLoader.IndexWikiCallback {
    private final Context context;
    private final DbHelper cache;
    private RecordsPresenter presenter;

    public WikiRemoteLoader(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(RecordsPresenter presenter) {
        this.presenter = presenter;
    }

    public ResponseIndexWiki loadWiki(String category, String clientId, int page, int gridPageSize) {
        String sessionId, companyId, userId;
        ResponseLogin login = getLogin();

        // Without a login, empty session, user and company ids are sent.
        if (login != null) {
            sessionId = login.getSessionId();
            userId = login.getId();
            companyId = login.getCompany().getId();
        } else {
            sessionId = "";
            userId = "";
            companyId = "";
        }

        // Without a company of its own, the client id is used instead
        if (TextUtils.isEmpty(companyId) && !clientId.equals("-1")) {
            companyId = clientId;
        }
        ResponseIndexWiki response = new ResponseIndexWiki();
        // Only the first page is looked up in the cache; later pages start from an empty response.
        String rawString = page == 0 ? cache.getValue(CacheKeys.wikiIndexKey(category, userId)) : null;

        if (!TextUtils.isEmpty(rawString)) {
            try {
                response = JsonResponseParser.parseIndexWiki(rawString);
            } catch (HappyException error) {
                // An unreadable cache entry is replaced by the network response
            }
        } else if (page == 0 && presenter != null) {
            // The loading indicator is shown only for a first page that has no cache entry, since
            // cached records are returned to the presenter straight away.
            presenter.showLoading(AppSession.getSessionString("LOADING"));
        }
        String request = RequestBuilder.buildCategoryPagedRequest(sessionId, companyId, category, page, gridPageSize, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

        Bundle extras = new Bundle();
        extras.putString("user_id", userId);
        extras.putString("cache", rawString);
        extras.putString("category_id", category);
        extras.putInt("page", page);

        IndexWikiLoader.loadIndexWiki(request, extras, this);
        return response;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (presenter != null) {
            // errorService runs before finishLoading, so the presenter still sees its loading flag
            // when it steps the page back.
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    @Override
    public void onIndexWikiLoaded(ResponseIndexWiki record, Bundle extras, String cachedString) {
        if (presenter != null) {
            String rawString = extras.getString("cache");
            // A response identical to the cached text is not passed on, because loadWiki already
            // returned those records. For later pages the cached value in the bundle is null, so
            // their responses are passed on.
            if (!cachedString.equals(rawString)) {
                String category = extras.getString("category_id");
                String userId = extras.getString("user_id");
                if (extras.getInt("page", 0) == 0) {
                    cache.putValue(CacheKeys.wikiIndexKey(category, userId), cachedString);
                }
                presenter.onRecordsLoaded(record, extras.getInt("page", 0));
            }
            // finishLoading runs whether or not the page changed, so the presenter's loading state
            // is cleared either way.
            presenter.finishLoading();
        }
    }
}
