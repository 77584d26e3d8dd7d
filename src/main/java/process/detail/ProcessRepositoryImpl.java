/*
 * Loads process details cache-first and sends process actions, using the current login for every
 * request. loadProcess returns the cached, parsed copy at once and starts a network request that
 * carries that cached JSON. When the response arrives, it is stored and shown only if it differs
 * from the cache. Failures and completion are forwarded to the presenter registered through
 * setView; without one, results are dropped.
 */
package process.detail;

import process.ProcessActionService;
import process.ProcessDetailService;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import app.util3.JsonResponseParser;

public class ProcessRepositoryImpl implements ProcessRepository,
        ProcessDetailService.ProcessDetailCallback, ProcessActionService.ProcessActionCallback {

    private final Context context;
    /**
     * Shared DbHelper instance holding raw JSON responses under keys built from the process id and
     * the login id.
     */
    private final DbHelper cache;
    private ProcessDetailCallbacks presenter;

    /* -------------------------------------------------- --------------------------------------------------
     * Constructor
     * -------------------------------------------------- -------------------------------------------------- */

    public ProcessRepositoryImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    // --------------------------------------------------
    // Process Service Callback
    // --------------------------------------------------

    @Override
    public ResponseDetailProcess loadProcess(String identifier) {

        // With no login, nothing is read or requested and null is returned.
        ResponseLogin login = getLogin();
        ResponseDetailProcess detailProcess = null;

        if (login != null) {
            String key = CacheKeys.detailProcessKey(identifier, login.getId());
            String jsonCache = cache.getValue(key);
            try {
                // A parse failure is only printed, leaving detailProcess null so the caller keeps
                // its current data.
                detailProcess = JsonResponseParser.parseDetailProcess(jsonCache);
            } catch (HappyException e){
                e.printStackTrace();
            }

            String currentVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);

            String url = RequestBuilder.buildProcessVersionRequest(login.getSessionId(), identifier, currentVersion, language);
            // The loading message appears only when nothing was cached; otherwise the cached copy
            // returned here can be shown meanwhile.
            if (TextUtils.isEmpty(jsonCache)) {
                if (presenter != null) {
                    presenter.showLoading(AppSession.getSessionString("LOADING"));
                }
            }

            Bundle args = new Bundle();
            // The cached JSON travels with the request so onProcessDetailLoaded can compare the
            // response against it.
            args.putString("cache",jsonCache);

            ProcessDetailService.loadProcessDetail(url, args, this);
        }
        return detailProcess;
    }

    @Override
    public void onProcessDetailLoaded(ResponseDetailProcess processDetail, Bundle extraData, String jRequest) {
        if (presenter != null) {
            String jCache = extraData.getString("cache");
            // An unchanged response is neither stored nor shown again; a null cache never equals
            // the response string, so a first result with no cache counts as changed.
            if (!jRequest.equals(jCache)) {
                ResponseLogin login = getLogin();
                if (login != null && processDetail.getProcess() != null){
                    // The key uses the id from the response, which matches the key loadProcess
                    // read when that id equals the requested identifier.
                    String keyProcessDetail = CacheKeys.detailProcessKey(processDetail.getProcess().getId(), login.getId());
                    cache.putValue(keyProcessDetail, jRequest);
                }
                presenter.showProcess(processDetail);
            }
            // Runs whether or not the data changed, ending the loading state.
            presenter.finishLoading();
        }
    }

    // --------------------------------------------------
    // setView
    // --------------------------------------------------

    @Override
    public void setView(ProcessDetailCallbacks presenter) {
        this.presenter = presenter;
    }

    // --------------------------------------------------
    // sendAction
    // --------------------------------------------------

    @Override
    public void sendAction(String idProcess, String idActionType) {

        ResponseLogin login = getLogin();

        if (login != null) {
            String currentVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String request =
                    RequestBuilder.buildProcessActionRequest(
                            login.getSessionId(),
                            idProcess,
                            idActionType,
                            currentVersion,
                            language
                    );
            ProcessActionService.sendProcessAction(request, this);
        }
    }

    @Override
    public void onProcessActionSuccess(BaseDto dto) {

    }

    // ----------------------------------------
    // Error Happy
    // ----------------------------------------

    @Override
    public void failureCall(HappyException error) {
        // Called for failed requests: the presenter receives the error and loading ends, unless no
        // presenter is registered.
        if (presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    // ----------------------------------------
    // Login
    // ----------------------------------------

    @Nullable
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
