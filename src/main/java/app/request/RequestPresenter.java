/*
 * Sends a request built from an email and reports its progress and outcome to the attached
 * RequestView. request opens loading, ActionRequest3 runs the call, and each of the three
 * callbacks closes loading before showing an error or the result. attachView must come before
 * request, since request and the callbacks use the view directly.
 */
package app.request;

import api.request.ActionRequest3;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class RequestPresenter implements RequestContract, ActionRequest3.ActionCallback {

    private final Context context;

    private RequestView view;

    // region Constructors
    protected RequestPresenter(Context context) {

        this.context = context;
    }
    // endregion

    // region Callbacks
    @Override
    public void failureCall(HappyException ex) {

        view.finishLoading();
        if (view != null) {

            view.errorService(ex);
        }
    }

    @Override
    public void onHappyError(HappyException ex) {


        view.finishLoading();
        if (view != null) {

            view.errorService(ex);
        }
    }

    @Override
    public void onSuccess() {

        view.finishLoading();
        view.showResult();
    }
    // endregion

    // region Public methods
    @Override
    public void request(String email) {

        String request = RequestBuilder.buildSessionVersionRequest(email, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
        // Loading starts before execute, so whichever callback fires can close it.
        view.startLoading(AppSession.getSessionString("LOADING"), false);
        ActionRequest3.execute(request, this);
    }

    @Override
    public void attachView(RequestView view) {

        this.view = view;
    }
    // endregion
}
