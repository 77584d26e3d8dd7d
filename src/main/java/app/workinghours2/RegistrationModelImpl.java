/*
 * Sends a registration to the server and passes the result back to the presenter. The presenter
 * calls setPresenter first, then saveRegistration, which builds a request from the logged-in
 * session and hands it to WorkingHoursRecordLoader. The loader later calls onRecordLoaded or
 * failureCall on this object, and each of those ends loading before passing the outcome on. If no
 * presenter is set, each callback does nothing.
 */
package app.workinghours2;

import android.content.Context;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.RequestBuilder;
import app.util3.AppSession;
import app.util3.ContextUtils;

import workinghours.WorkingHoursRecordLoader;

public class RegistrationModelImpl implements RegistrationModel, WorkingHoursRecordLoader.Callback {
    private final Context context;
    private final DbHelper store;
    /**
     * Set after construction through setPresenter; every use checks it for null.
     */
    private RegistrationPresenterView presenter;

    public RegistrationModelImpl(final Context context) {
        this.context = context;
        this.store = DbHelper.getInstance(context);
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void setPresenter(final RegistrationPresenterView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveRegistration(final String dateStart, final String dateEnd,
            final String typeId, final String description) {
        final ResponseLogin responseLogin = this.getLogin();
        // Without a stored login nothing is sent and no callback ever follows, so the view gets no
        // loading or error signal.
        if (responseLogin != null) {
            final String request = RequestBuilder.buildPlannedIntervalsRequest(
                    responseLogin.getSessionId(), dateStart, dateEnd, typeId, description,
                    ContextUtils.getVersionCode(this.context),
                    ContextUtils.getLanguage(this.context));
            if (this.presenter != null) {
                // The "SAVING" text goes out through the presenter's showError path before the
                // request is sent.
                this.presenter.showError(AppSession.getSessionString("SAVING"));
            }
            WorkingHoursRecordLoader.fetchRecord(request, this);
        }
    }

    @Override
    public void onRecordLoaded(final BaseDto baseDto) {
        if (this.presenter != null) {
            this.presenter.finishLoading();
            this.presenter.onSuccess();
        }
    }

    @Override
    public void failureCall(final HappyException ex) {
        if (this.presenter != null) {
            this.presenter.finishLoading();
            this.presenter.errorService(ex);
        }
    }
}
