/*
 * Makes the network calls for the legal screens and reports to the LegalTermsView set through
 * setView. Version and answer requests are built from the logged-in user's session id, the app
 * version code and the language, and they are skipped when no one is logged in; the terms text is
 * fetched by language alone. Each request shows a loading message first, and each callback passes
 * its result to the view and then ends loading. Results are dropped while no view is set.
 */
package legal;

import android.content.Context;

import api.request.BaseDtoRequest;
import api.request.LegalRequest;
import api.request.StringRequest;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class LegalTermsRepository implements LegalTermsModel, BaseDtoRequest.BaseDtoCallback,
        LegalRequest.LegalCallback, StringRequest.StringCallback {

    private final Context context;

    private final DbHelper session;

    /**
     * Receiver of all results; setView must be called before a request for its result to reach the
     * screen.
     */
    private LegalTermsView view;

    public LegalTermsRepository(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void sendResponse(String versionId, boolean accepted) {
        ResponseLogin profile = getUserData();
        if (profile != null) {
            // The presenter passes the current legal's id as the version id, together with the
            // accepted flag.
            String url = RequestBuilder.buildAcceptVersionRequest(profile.getSessionId(), accepted,
                    versionId,
                    ContextUtils.getVersionCode(this.context),
                    ContextUtils.getLanguage(this.context));
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("SENDING"), false);
            }
            BaseDtoRequest.fetchBaseDto(url, this);
        }
    }

    @Override
    public void onStringLoaded(String text) {
        if (this.view != null) {
            this.view.showTermsText(text);
            this.view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.view != null) {
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    /**
     * The signed-in user's profile as last cached under the user's id; null with no login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        return JsonResponseParser.parseProfileData(DbHelper.getInstance(context).getLocalValue(user.getId()));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void setView(LegalTermsView view) {
        this.view = view;
    }

    @Override
    public void fetchVersion(String versionId) {
        ResponseLogin profile = getUserData();
        if (profile != null) {
            String url = RequestBuilder.buildVersionIdRequest(profile.getSessionId(), versionId,
                    ContextUtils.getVersionCode(this.context),
                    ContextUtils.getLanguage(this.context));
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            LegalRequest.fetchLegal(url, this);
        }
    }

    @Override
    public void onDtoLoaded(BaseDto dto) {
        if (this.view != null) {
            // The reply's content is not inspected, so any successful answer advances the flow.
            this.view.checkAndAdvance();
            this.view.finishLoading();
        }
    }

    @Override
    public void fetchTerms() {
        if (this.view != null) {
            this.view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        String urlBase = "https://admin.legal.example/api/legal-terms/";
        // The language code is appended as the last path segment, so the terms text follows the
        // device language.
        String url = urlBase + ContextUtils.getLanguage(this.context);
        StringRequest.fetchString(url, this);
    }

    @Override
    public void onLegalLoaded(Legal legal) {
        if (this.view != null) {
            // A null legal is still passed on; addLegal ignores it, and loading ends either way.
            this.view.addLegal(legal);
            this.view.finishLoading();
        }
    }
}
