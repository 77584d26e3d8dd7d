/*
 * Fetches the working-hours introduction for the logged-in session and records when it has been
 * viewed. loadIntroduction sends a ping request built from the session id, app version code and
 * language, passing this object as the loader callback. The loader's failure or success is then
 * forwarded to whichever presenter attachView stored.
 */
package app.introduction;

import android.content.Context;

import app.preferences.AppPreferences;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import workinghours.IntroductionLoader;

public class IntroModelImpl implements IntroModel, IntroductionLoader.Callback {
    private final Context context;
    /**
     * Set by attachView; while it is null, results from the loader are dropped silently.
     */
    private WorkingHoursIntroductionPresenter view;

    public IntroModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadIntroduction() {
        ResponseLogin login = getLogin();

        // Without a stored login no request is sent and neither callback runs, so the presenter
        // receives nothing.
        if (login != null) {
            IntroductionLoader.fetchIntroduction(RequestBuilder.buildPingRequest(login.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), this);
        }
    }

    @Override
    public void markIntroViewed() {
         AppPreferences.saveBoolean("working_hours_intro_viewed", true);
    }

    @Override
    public void attachView(WorkingHoursIntroductionPresenter presenter) {
        this.view = presenter;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) view.errorService(e);
    }

    @Override
    public void onIntroductionLoaded(ResponseIntroduction response) {
        if (view != null) view.showIntroduction(response);
    }
}
