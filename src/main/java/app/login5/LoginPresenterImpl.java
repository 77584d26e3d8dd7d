/*
 * Drives the login screen: it starts the login and client-switch requests, receives their results
 * through the callback methods it implements, and tells the attached LoginView to show loading,
 * errors or the next screen. signIn, login and several callbacks use the view directly, so
 * attachView must come first. saveUserSession writes the signed-in user's credentials, login JSON
 * and client data to DbHelper and AppPreferences under per-user keys, and keeps a "-"-joined list
 * of saved user ids. getUserData, getStoredEmail and logout read and clear that stored state. Koin
 * supplies the use cases for host and device setup, which run on a background executor.
 */
package app.login5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import api.request.LoginApi;
import api.request.LoginRequest2;
import api.request.SwitchClientRequest;

import kotlin.coroutines.Continuation;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.functions.Function4;

import app.login.presenter.ClientFieldsBinder;

import org.koin.java.KoinJavaComponent;

import app.preferences.AppPreferences;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import usecases.FactoryResolver;
import usecases.SetDynamicHostUseCase;

import app.util3.ContextUtils;
import app.util3.DeviceInfoKt;
import app.util3.DispatcherRunner;
import app.util3.RequestBuilder;

public class LoginPresenterImpl
        implements
        LoginPresenter,
        LoginApi.LoginCallback,
        LoginRequest2.LoginCallback,
        SwitchClientRequest.SwitchClientCallback {

    private LoginView view;
    /**
     * Set by markPending; while true, onLoginLoaded also runs setupInterceptors.
     */
    private Boolean pendingLogin = false;

    private final Context context;
    private final DbHelper storage;

    public LoginPresenterImpl(Context context) {
        this.context = context;
        storage = DbHelper.getInstance(context);
    }


    /**
     * Runs the resolved use case with the flag true and the continuation that DispatcherRunner
     * supplies.
     */
    private static Object invokeCheckedUseCase(
            FactoryResolver function,
            Continuation continuation) {

        return function.invoke(true, continuation);
    }

    private static Object invokeWithDeviceInfo(
            Function4 function,
            Continuation continuation) {

        // Passes current user, build and network info, gathered at call time.
        return function.invoke(DeviceInfoKt.currentUserInfo(), DeviceInfoKt.buildInfo(), DeviceInfoKt.networkInfo(), continuation);
    }

    /**
     * Fetches both use cases from Koin on the calling thread, then hands one task to a
     * BackgroundExecutor that starts each through DispatcherRunner.
     */
    private void setupInterceptors() {
        BackgroundExecutor executor = new BackgroundExecutor();
        FactoryResolver function = (FactoryResolver) KoinJavaComponent.get(FactoryResolver.class);
        Function4 deviceUseCase = (Function4) KoinJavaComponent.get(Function4.class);

        executor.runAndQuit(
                () -> registerProviders(function, deviceUseCase)
        );
    }

    private static void registerProviders(FactoryResolver function, Function4 deviceUseCase) {
        DispatcherRunner.run(continuation -> invokeCheckedUseCase(function, continuation));
        DispatcherRunner.run(continuation -> invokeWithDeviceInfo(deviceUseCase, continuation));
    }

    private static Object invokeWithParam(
            SetDynamicHostUseCase usecase,
            String origin,
            Continuation continuation) {

        return usecase.invoke(origin, continuation);
    }

    private static void registerWithParam(
            SetDynamicHostUseCase usecase,
            String origin) {

        DispatcherRunner.run(continuation -> invokeWithParam(usecase, origin, continuation));
    }

    /**
     * Forwards the mode to the view's setLanguage; loadPage posts this to the main thread.
     */
    private void notifyClient(int type) {
        view.setLanguage(type);
    }

    /**
     * Returns true when idStr matches no "-"-separated entry of list, and false when one matches;
     * e.g. list "12-34" gives false for "34" and true for "3", since entries are compared whole.
     */
    private boolean isIdInList(String list, String idStr) {
        String[] idList = list.split("-");
        boolean noExist = true;

        for (String item : idList) {
            if (item.equals(idStr)) {
                noExist = false;
                break;
            }
        }
        return noExist;
    }

    @Override
    public void onLoginLoaded(ResponseLogin login, String identificator) {
        // After markPending, the use-case setup runs before the view hears of the result; a null
        // login only ends the loading state.
        if (pendingLogin) setupInterceptors();

        this.view.finishLoading();

        if (login != null) {
            this.view.onLoginSuccess(login, identificator);
        }

    }

    @Override
    public void onHappyError(HappyException exception) {
        // Does nothing when no view is attached.
        if (view != null) {
            this.view.finishLoading();
            this.view.errorService(exception);
        }
    }

    @Override
    public void onLoginSuccess(final ResponseLogin login, String identificator) {

        this.view.finishLoading();

        // Only status 1 counts as success, and the session is reset before the view receives the
        // login; a null login or any other status reaches the view as an UnknownException.
        if (login != null && login.getStatus() == 1) {
            login.resetSession();
            this.view.onLoginSuccess(login, identificator);
        } else {
            UnknownException exception = new UnknownException();
            this.view.errorService(exception);
        }

    }

    @Override
    public void markPending() {
        this.pendingLogin = true;
    }

    @Override
    public void loadPage(String origin, int from) {
        // The host change runs on a background executor, while notifyClient is posted to the main
        // thread because it calls into the view.
        BackgroundExecutor executor = new BackgroundExecutor();
        SetDynamicHostUseCase usecase = (SetDynamicHostUseCase) KoinJavaComponent.get(SetDynamicHostUseCase.class);

        executor.runAndQuit(
                () -> registerWithParam(usecase, origin)
        );

        MainThreadPoster mainThreadPoster = new MainThreadPoster();

        mainThreadPoster.post(
                () -> notifyClient(from)
        );
    }

    @Override
    public String getHost() {
        // Reads the host from the Koin-provided ConfigJavaHelper on each call.
        return ((ConfigJavaHelper) KoinJavaComponent.get(ConfigJavaHelper.class)).getHost();
    }

    @Override
    public void onLoginFailure(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void login(final String clientId, final String domain, final String mail, final int smal, final ClientFieldsBinder configurator, final boolean from) {

        // onClientSwitched ends this loading state. The request carries client id, domain, mail,
        // app version code and language; from, smal and configurator go to SwitchClientRequest
        // along with this presenter as callback.
        this.view.showLoading();

        SwitchClientRequest.execute(
                RequestBuilder.buildDomainMailRequest(clientId, domain, mail,
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)),
                from, smal, configurator, this);
    }

    @Override
    public void saveUserSession(final ResponseLogin login, final String mail,
                                final String pass, final String loginJson, ResponseClientCode clientResponse,
                                boolean from) {

        // By default the stored password is the MD5 of pass; only typeLogin 4 with from set keeps
        // pass as given.
        String userPassword = AppUtils.md5(pass);

        // The response state is saved under the user's client code key, then typeLogin adjusts
        // things: 4 with from sets the clear-login key, 0 with a non-empty pass drops the client
        // code just written, and 8 moves the email and password held under the "temp" keys to this
        // user's keys and removes the temp ones.
        if (clientResponse != null) {
            storage.putValue(CacheKeys.clientCodeKey(login.getId()), clientResponse.getState());

            if (clientResponse.getTypeLogin() == 4 && from) {
                storage.putValue(CacheKeys.clearLoginKey(login.getId()), "true");
                userPassword = pass;
            } else if (clientResponse.getTypeLogin() == 0 && !TextUtils.isEmpty(pass)) {
                storage.removeValue(CacheKeys.clientCodeKey(login.getId()));
            } else if (clientResponse.getTypeLogin() == 8) {
                String emailTemp = storage.getValue(CacheKeys.emailKey("temp"));
                String passTemp = storage.getValue(CacheKeys.passwordKey("temp"));

                storage.putValue(CacheKeys.emailKey(login.getId()), emailTemp);
                storage.putValue(CacheKeys.passwordKey(login.getId()), passTemp);
                storage.removeValue(CacheKeys.emailKey("temp"));
                storage.removeValue(CacheKeys.passwordKey("temp"));
            }
        } else {
            storage.removeValue(CacheKeys.clientCodeKey(login.getId()));
        }

        AppPreferences.saveString("user_mail" + login.getId(), mail);
        AppPreferences.saveString("user_pass" + login.getId(), userPassword);

        // The hash is MD5 of the lowercased mail followed by the raw pass, so the mail's letter
        // case does not change it; it is written only when both are non-empty.
        if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(pass)) {
            String mailPassHash = AppUtils.md5(mail.toLowerCase() + pass);
            storage.putValue(CacheKeys.credentialsHashKey(login.getId()), mailPassHash);
        }

        storage.putValue(CacheKeys.loginKey(login.getId()), loginJson);

        storage.putValue(CacheKeys.statusFlagKey(), "false");

        // Marks this user as the current session, which getUserData checks.
        storage.putValue(CacheKeys.currentSessionKey(), login.getId());

        // Stored user ids are joined with "-"
        String idList = storage.getValue(CacheKeys.sessionsListKey());
        // Appends the id when the list is missing or lacks it: "12-34" with id "56" becomes
        // "12-34-56", with id "34" stays unchanged, and a null or empty list becomes "56".
        if (idList == null || isIdInList(idList, login.getId())) {
            if (TextUtils.isEmpty(idList)) {
                idList = login.getId();
            } else {
                idList += "-" + login.getId();
            }
        }

        storage.putValue(CacheKeys.sessionsListKey(), idList);
    }

    @Override
    public void onLoginError(HappyException exception, Bundle data) {
        // A bundle holds the email and password, as signIn packs them when both are non-empty, and
        // leads straight to goToMainScreen with the MD5 of the password; without one the error
        // goes to failureCall.
        if (data != null) {
            String email = data.getString("email");
            String password = data.getString("password");
            view.goToMainScreen(email, AppUtils.md5(password), 0, "");
        } else {
            failureCall(exception);
        }
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    /**
     * Shared by onLoginFailure and onLoginError; does nothing without an attached view.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            this.view.finishLoading();
            this.view.errorService(exception);
        }
    }

    @Override
    public String getStoredEmail() {
        // Without a current session the result stays empty; otherwise it is the value under the
        // user's client code key, which saveUserSession fills from the response state that
        // onClientSwitched sets to the mail.
        String result = "";
        ResponseLogin data = getUserData();

        if (data != null) {
            result = storage.getValue(CacheKeys.clientCodeKey(data.getId()));
        }

        return result;
    }

    @Override
    public ResponseLogin getUserData() {
        ResponseLogin result = null;

        // A non-empty current session id is the only check; the data itself comes from
        // ResponseLogin.getInstance.
        String id = storage.getValue(CacheKeys.currentSessionKey());
        if (!TextUtils.isEmpty(id)) {
            result = ResponseLogin.getInstance(context);
        }

        return result;
    }

    @Override
    public void signIn(String origen, String mail, String pass) {
        this.view.showLoading();

        // Stays null unless both mail and pass are non-empty, so LoginApi gets credentials only as
        // a complete pair.
        Bundle data = null;

        if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(pass)) {
            data = new Bundle();
            data.putString("email", mail);
            data.putString("password", pass);
        }

        LoginApi.login(origen, data, this);
    }

    @Override
    public void onClientSwitched(final ResponseClientCode responseClientCode,
                                 int smal, ClientFieldsBinder configurator, final String mail,
                                 boolean from) {

        this.view.finishLoading();

        // Only status 1 reaches the view, with the mail stored as the response state; a null or
        // other result just ends loading.
        if (responseClientCode != null && responseClientCode.getStatus() == 1) {
            responseClientCode.setState(mail);
            this.view.onClientSelected(responseClientCode, smal, from);
        }

    }

    @Override
    public void logout() {
        // Clears the session list, the current session and the cached ResponseLogin, plus three
        // fixed keys; per-user entries such as the stored login JSON and credential hash remain.
        storage.removeValue(CacheKeys.sessionsListKey());
        storage.removeValue(CacheKeys.currentSessionKey());
        ResponseLogin.clearInstance();
        storage.removeValue("loginClient");
        storage.removeValue("mail_client");
        storage.removeValue("pass_client");
    }

}
