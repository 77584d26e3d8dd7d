/*
 * Fetches the working-hours status for the current login session and hands it to a
 * WorkingHoursCallback. fetchWorkingHours stores the caller's callback and starts
 * WorkingHoursStatusBundleLoader with this object as the loader's callback. Each of the three
 * loader callbacks then forwards the result to that stored callback.
 */
package app.schedule;

import workinghours.WorkingHoursStatusBundleLoader;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.ContextUtils;
import app.util3.RequestBuilder;

/**
 * Adapts the bundle loader's callback to WorkingHoursCallback; a failure, or no session, reports a
 * null status.
 */
public class WorkingHoursLoader implements WorkingHoursStatusBundleLoader.Callback {

    /**
     * Set only by fetchWorkingHours, after the session check. A second fetch that starts before
     * the first one answers replaces it, so both results then go to the newer callback.
     */
    private WorkingHoursCallback callback;
    private final Context context;

    public WorkingHoursLoader(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusWithBundleLoaded(ResponseWorkingHoursStatus response, Bundle bundle) {
        // The bundle the loader returns is dropped, and only the status is forwarded.
        this.callback.onStatusLoaded(response);
    }

    @Override
    public void failureCall(HappyException error) {
        this.callback.onStatusLoaded(null);
    }

    @Override
    public void onError(HappyException error) {
        this.callback.onStatusLoaded(null);
    }

    public void fetchWorkingHours(WorkingHoursCallback callback) {
        ResponseLogin session = getLogin();
        // With no session nothing is fetched and the callback gets a null status.
        if (session == null) {
            callback.onStatusLoaded(null);
            return;
        }
        this.callback = callback;

        // The request carries the session id, the app version code and the language, with null for
        // the first request argument and for the bundle.
        WorkingHoursStatusBundleLoader.fetchStatusWithBundle(
                RequestBuilder.buildIntervalIdRequest(
                        null,
                        session.getSessionId(),
                        ContextUtils.getVersionCode(this.context),
                        ContextUtils.getLanguage(this.context)
                ),
                null,
                this
        );
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }


}
