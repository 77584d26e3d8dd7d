/*
 * Backs a WorkingHoursScreen. It keeps survey postponements and the dismissal time in DbHelper,
 * reads flags from AppPreferences, and fetches whatsup data through WhatsupApi with itself as the
 * callback. A screen must be attached with setView before results can reach it; without one,
 * errors and loaded data are dropped. User data is read fresh from ResponseLogin on each call, and
 * when it is missing the user-scoped operations do nothing.
 */
package app.whatsup;

import api.request.WhatsupApi;

import android.content.Context;
import android.os.Bundle;

import app.session4.SessionManager;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.preferences.AppPreferences;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class WorkingHoursPresenter implements WorkingHoursView, WhatsupApi.WhatsupCallback {

    private final DbHelper prefs;

    private final Context context;

    private WorkingHoursScreen view;

    public WorkingHoursPresenter(Context context) {
        this.context = context;
        this.prefs = DbHelper.getInstance(context);
    }

    @Override
    public PostponeSurvey getSurvey() {
        return prefs.getPostponeSurvey();
    }

    @Override
    public void saveSurveys(ArrayList<PostponeSurveyInfo> infoSurveys) {
        prefs.savePostponeSurveys(infoSurveys);
    }

    @Override
    public String getDismissDate() {
        ResponseLogin data = getUserData();
        // Without user data this returns an empty string; otherwise the key is a fixed prefix
        // followed by the user id.
        return (data != null) ?
                AppPreferences.loadString("working_hours_dismiss_date" + data.getId()) : "";
    }

    @Override
    public void saveDismissDate(long dateTime) {
        ResponseLogin data = getUserData();
        if (data != null) {
            // Writes the key that WhatsupNavigator.isRegisterPopupDue reads, as a decimal string
            // it can parse back. Saving the current time therefore holds the register popup back
            // for an hour.
            prefs.putValue(CacheKeys.timeWhatsupOpenKey(data.getId()), String.valueOf(dateTime));
        }
    }

    @Override
    public void setView(WorkingHoursScreen view) {
        this.view = view;
    }

    @Override
    public void openWorkingHours() {
        // The logoff dialog opens only when a screen is attached and user data exists.
        if (view != null && getUserData() != null) {
            SessionManager manager = new SessionManager(view.getActivity());
            manager.showLogoffDialog();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null)
            view.errorService(exception);
    }

    @Override
    public void sendRegistration() {
        ResponseLogin data = getUserData();
        if (data != null) {
            // The company id is looked up by user id, and the request carries the session id,
            // company id, app version code and language, with a null bundle.
            String companyId = prefs.getSubValue(data.getId());
            WhatsupApi.fetchWhatsup(
                    RequestBuilder.buildUserCodeVersionRequest(
                            data.getSessionId(), companyId, ContextUtils.getVersionCode(context),
                            ContextUtils.getLanguage(context)), null, this);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public boolean isRegisterPopupHidden() {
        return AppPreferences.loadBoolean("working_hours_hide_register_popup");
    }

    @Override
    public void onWhatsupError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle bundle, String json) {
        if (view != null) {
            ResponseLogin data = getUserData();
            if (data != null) {
                // The raw JSON is cached per user before the response is shown, and only while a
                // screen is attached.
                prefs.putValue(CacheKeys.whatsupValueKey(data.getId()), json);
            }
            view.showWhatsup(response);
        }
    }
}
