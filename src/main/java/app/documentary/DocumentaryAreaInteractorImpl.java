/*
 * Loads a documentary area in two steps. getDocumentaryArea returns whatever parses from the
 * DbHelper cache right away, and it also starts a server request through DocumentaryAreaService
 * with this object as the callback. A Bundle sent with the request carries the cached JSON and the
 * ids for the cache key. This lets onDocumentaryAreaLoaded re-render and rewrite the cache only
 * when the fresh JSON differs. Completions and failures reach only the view set with setView.
 */
package app.documentary;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.document.service.DocumentaryAreaService;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

/**
 * Interactor for the documentary area.
 * It returns the cached area and requests a fresh copy from the server.
 *
 * @see DocumentaryAreaView
 */
class DocumentaryAreaInteractorImpl implements DocumentaryAreaInteractor, DocumentaryAreaService.DocumentaryAreaCallback {

    /**
     * The presenter, set through setView. Every callback checks it for null and does nothing
     * without it, not even the cache write.
     */
    private DocumentaryAreaView view;

    private final android.content.Context context;
    /**
     * Shared DbHelper instance used both to read cached areas and to store fresh ones.
     */
    private final DbHelper cache;

    public DocumentaryAreaInteractorImpl(android.content.Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(this.context);
    }

    @Override
    public void setView(DocumentaryAreaView mPresenter) {
        this.view = mPresenter;
    }


    /**
     * Called whenever the documentary area request failed. The error is passed
     * on to the view for further display.
     *
     * @param error error that called failure.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onDocumentaryAreaLoaded(ResponseDocumentaryArea response, Bundle args, String json) {
        if (view != null) {
            // The default applies when no cached JSON was stored, so a first load normally counts
            // as changed.
            String cachedJson = args.getString("cache", "");
            // Unchanged JSON skips both the re-render and the cache write.
            if (!json.equals(cachedJson)) {
                view.onAreaLoaded(response);
                cache.putValue(CacheKeys.advancedDocumentsKey(args.getString("category_id"), args.getString("category_external_id"), args.getString("user_id")), json);
            }
            // Runs on both branches, which ends the loading started in getDocumentaryArea.
            view.finishLoading();
        }
    }

    @Override
    public ResponseDocumentaryArea getDocumentaryArea(String categoryId, String externalId) {
        ResponseLogin loginResponse = getUserData();
        ResponseDocumentaryArea responseDocumentaryArea = null;
        // Without a logged-in user, nothing is read or requested and null is returned.
        if (loginResponse != null) {
            // first check if area is already in cache
            String json = cache.getScopedValue(categoryId, loginResponse.getId(), externalId);
            try {
                // A parse failure is only logged. The result stays null, and the server request is
                // still sent.
                responseDocumentaryArea = JsonResponseParser.parseDocumentaryArea(json);
            } catch (HappyException e) {
                AppLogger.logException("DocumentaryAreaInteractor", "json parse", e);
            }
            // get data in HTTP
            String query = RequestBuilder.documentaryAreaQuery(loginResponse.getSessionId(), categoryId, externalId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The loading indicator appears only when nothing was cached. With a cached copy, the
            // old data stays visible while the refresh runs.
            if (view != null && json == null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            // This bundle returns in onDocumentaryAreaLoaded, where it supplies the cached JSON
            // for comparison and the ids for the cache key.
            Bundle args = new Bundle();
            args.putString("cache", json);
            args.putString("user_id", loginResponse.getId());
            args.putString("category_id", categoryId);
            args.putString("category_external_id", externalId);
            DocumentaryAreaService.loadDocumentaryArea(query, args, this);
        }
        // This is the cached parse, not the server reply. The reply arrives later through the
        // callback.
        return responseDocumentaryArea;
    }


}
