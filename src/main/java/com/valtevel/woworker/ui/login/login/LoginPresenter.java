/*
 * Drives the login screen: it resolves a client, picks a login route for it, turns credentials or
 * an external token into a sign-in request sent through the interactor, then saves the session and
 * lets the view move on. The constructor reads the intent extras first, because addSession,
 * registerPublicUser and logoutType decide whether a stored session is reused or the fields are
 * reset. Client selection fills the client field, which most login paths dereference. loginType,
 * set through showMessage, picks the route in submitForm and showDialog. onLoginSuccess saves the
 * session with the mail, password and fromForm values left by the last path.
 */
package com.valtevel.woworker.ui.login.login;

import app.base.BaseActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.auth.LoginClientPresenter;
import app.login.presenter.ClientFieldsBinder;
import app.session4.LogoutType;
import app.login4.OAuthLogin;
import office365.FooterView;
import office365.Office365Login;
import auth2.OpenIdRequest;
import app.login5.ClientSelectView;
import app.login5.LoginPresenterImpl;
import app.login5.LoginView;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class LoginPresenter implements LoginView, FooterView, app.login4.LoginView {
    private final ClientSelectView view;
    private final app.login5.LoginPresenter interactor;
    private final LoginClientPresenter loginHelper;
    /**
     * Loaded from resources in the constructor and indexed directly by setLanguage's argument, so
     * an index outside the array throws.
     */
    private final String[] errorMessages;

    private OpenIdRequest authRequest;
    private ResponseClientCode client;

    private boolean addSession = false; //si solo se quiere agregar una nueva sesión
    /**
     * Set only from the intent. It stops the stored session from being reused, makes clearFields
     * do nothing, and makes onLoginSuccess log out before the new session is saved.
     */
    private boolean registerPublicUser = false;

    /**
     * Route selector: 1, 3 and 4 pick alternative request builders in submitForm and showDialog,
     * and any other value, including the default 0, falls through to requestLogin.
     */
    private int loginType = 0;
    private String mail = "";
    private String password = "";
    private String screenTitle = "";
    /**
     * 101 marks a lookup by client id (sendLoginRequest) and 100 a lookup by email domain
     * (showEmailError); getCurrentOrigin reports whichever ran last.
     */
    private int requestCode = 101;
    /**
     * True only after loginWithCredentials; the token and goToMainScreen paths reset it, and its
     * value is passed to saveUserSession.
     */
    private boolean fromForm = false;

    private LogoutType logoutType = null;
    private OAuthLogin googleLogin;

    /**
     * A grant advances the view to its next step; a denial does nothing, so the user stays on this
     * screen.
     */
    com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            view.goToNextStep();
        }

        @Override
        public void onPermissionDenied(List<String> list) {
        }
    };

    /**
     * Order matters: the interactor is attached before readIntentExtras because the
     * register-public-user branch reads interactor.getStoredEmail, and the title is set only after
     * the extras have chosen it.
     */
    public LoginPresenter(ClientSelectView view, Intent intent) {
        this.view = view;
        interactor = new LoginPresenterImpl(view.getContext());
        interactor.attachView(this);

        readIntentExtras(intent);

        ServerExperiments.getInstace(view.getContext());
        view.setScreenTitle(screenTitle);

        // The view's activity must be a LoginActivity, otherwise this cast throws
        // ClassCastException.
        loginHelper = new LoginClientPresenter((LoginActivity) view.getActivity());
        // Stored user data with neither flag set means someone is already signed in, so the view
        // goes straight on with the stored menu type; otherwise the client is rebuilt and looked
        // up again.
        ResponseLogin stored = interactor.getUserData();
        if (stored != null && !addSession && !registerPublicUser)
            view.showMessageFlag(stored.getConfig().getMenuType(), false);
        else
            clearFields();

        errorMessages = view.getContext().getResources().getStringArray(R.array.login_error_messages);

        setupServerSpinner();

        // Only the two logout types below produce a message; any other type, or none, leaves it
        // empty and no alert is shown.
        String message = "";
        if (logoutType == LogoutType.ERROR_AUTHORIZATION) {
            message = AppSession.getSessionString("EXPIRED_SESSION");
        } else if (logoutType == LogoutType.DELETE_ACCOUNT) {
            message = AppSession.getSessionString("ACCOUNT_SUCCESSFULLY_DELETED");
        }

        if (!TextUtils.isEmpty(message))
            view.showAlert(AppSession.getSessionString("WARNING"), message);
    }

    /**
     * With a pending OpenID request it sends the password unhashed under that request's client id
     * and with no attempt id; otherwise it rebuilds the client, using id 0 when none is available,
     * and sends the MD5 of the password together with attemptId.
     */
    private void requestLogin(String attemptId) {
        String body;
        if (authRequest != null) {
            body = RequestBuilder.buildLoginRequest(
                    null,
                    mail,
                    password,
                    authRequest.getClientId(),
                    "",
                    ContextUtils.getVersionCode(view.getContext()),
                    ContextUtils.getLanguage(view.getContext())
            );

        } else {
            // This overwrites the field directly, not through setClient, so the client API is not
            // saved here.
            client = loginHelper.createClientCode(null);
            int clientId = client != null ? client.getClientId() : 0;

            body = RequestBuilder.buildLoginRequest(
                    null,
                    mail,
                    AppUtils.md5(password),
                    clientId,
                    attemptId,
                    ContextUtils.getVersionCode(view.getContext()),
                    ContextUtils.getLanguage(view.getContext())
            );
        }
        interactor.signIn(body, null, null);
    }

    /**
     * Both values are stored in the fields even when empty. The result joins the error messages,
     * and an empty string means the form is valid; with both fields empty it reads mail error,
     * newline, password error. A null argument throws NullPointerException at length().
     */
    private String validateForm(String mail, String password) {
        this.mail = mail;
        this.password = password;

        StringBuilder sbValidate = new StringBuilder();

        if (this.mail.length() == 0) {
            this.mail = "";
            sbValidate.append(AppSession.getSessionString("LOGIN_FORM_ERROR_MAIL"));
            sbValidate.append("\n");
        }
        if (password.length() == 0) {
            this.password = "";
            sbValidate.append(AppSession.getSessionString("LOGIN_FORM_ERROR_PASSWORD"));
        }
        return sbValidate.toString();
    }

    private boolean needsAuthorization(ResponseClientCode client) {
        boolean authorization = false;
        switch (client.getTypeLogin()) {
            case 2:
            case 5:
            case 8:
                authorization = true;
                if (AppUtils.isValidEmail(mail))
                    authorization = AppUtils.isEmailInDomainList(mail, client.getDomains()) ? true : isAtLoginRequired(client);
                else {
                    authorization = isAtLoginRequired(client);
                }

                break;
        }

        return authorization;
    }

    /**
     * Type 8 needs the external login when the client is not registered or is flagged for external
     * login.
     */
    private boolean isAtLoginRequired(ResponseClientCode client) {
        boolean atLoginRequired = false;

        if (client.getTypeLogin() == 8)
            atLoginRequired = !client.getRegistered() || client.getLoginExternal();

        return atLoginRequired;
    }

    //region LOGIN CALLS
    //region LOGIN 365
    private void loginWithCredentials(String mail, String pass, int clientId, String attemptId) {
        // The password is sent exactly as passed, not hashed, and the mail and password also go to
        // signIn as separate arguments.
        String body = RequestBuilder.buildLoginRequest(
                null,
                mail,
                pass,
                clientId,
                attemptId,
                ContextUtils.getVersionCode(view.getContext()),
                ContextUtils.getLanguage(view.getContext())
        );
        fromForm = true;
        interactor.signIn(body, mail, pass);
    }

    private void start365Login() {
        // The instance is not kept; it gets this presenter as its callback.
        new Office365Login(this, null, client.getClientApi(), "login", mail);
        view.showError("");
    }
    //endregion

    //region LOGIN ATLOGIN
    private HashMap buildLoginOptions() {
        // Rebuilt on every getLoginOption call, so labels follow the current client and session
        // strings. All three labels are built eagerly, so the client must be non-null, since type
        // 8 reads its platform name.
        HashMap<Integer, LoginOption> options = new HashMap<>();
        LoginOption happy = new LoginOption(
                AppSession.getSessionString("LOGIN_LOGIN_365_BUTTON"),
                this::start365Login
        );

        options.put(2, happy);
        options.put(5, new LoginOption(AppSession.getSessionString("LOGIN_LOGIN_GOOGLE_BUTTON"), this::googleSignIn));
        options.put(8, new LoginOption(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_AT"), client.getLoginPlatformName()), this::openAuthorization));

        return options;
    }

    private LoginOption getLoginOption(int loginType) {
        // A type with no entry yields null, which onClientSelected then passes on as "no option".
        return (LoginOption) buildLoginOptions().get(loginType);
    }

    public void googleSignIn() {
        // Unlike the Office 365 path, the Google login object is kept in a field.
        googleLogin = new OAuthLogin(this, client.getClientId(), "login");
        view.showError("");
    }

    public void openAuthorization() {
        // Kept in authRequest so that a later requestLogin takes the OpenID branch with this
        // request's client id.
        authRequest = new OpenIdRequest(
                client.getClientApi(),
                client.getClientId(),
                client.getLoginHost(),
                client.getLoginRedirect(),
                client.getLoginUserInfo(),
                loginHelper.getSubtitle()
        );

        if (!authRequest.hasHost())
            return;

        view.showItems(authRequest);
    }

    public void loginWithToken(String token) {
        // The external token is wrapped with the app version and language, and signIn gets no mail
        // or password.
        String body = RequestBuilder.buildVersionOsRequest(
                token,
                ContextUtils.getVersionCode(view.getContext()),
                ContextUtils.getLanguage(view.getContext())
        );

        fromForm = false;
        interactor.signIn(body, null, null);
    }

    @Override
    public void onLoginResult(int requestCode, String token) {
        // The request code is ignored, and every token goes straight to loginWithToken.
        loginWithToken(token);
    }
    //endregion

    //region LOGIN PRESENTER DEFAULT
    @Override
    public void onLoginWithMail(String loginMail, String loginPassword, String customMail) {
        // The stored mail becomes customMail, which is what gets saved with the session, while the
        // request itself uses loginMail; a client must already be set.
        mail = customMail;
        goToMainScreen(loginMail, loginPassword, client.getClientId(), "");
    }

    @Override
    public void goToMainScreen(String mail, String pass, int clientId, String attemptId) {
        // The password is sent as given, so callers hash it first where needed (route 3 in
        // submitForm and showDialog).
        String body = RequestBuilder.buildLoginRequest(
                null,
                mail,
                pass,
                clientId,
                attemptId,
                ContextUtils.getVersionCode(view.getContext()),
                ContextUtils.getLanguage(view.getContext())
        );
        fromForm = false;
        interactor.signIn(body, null, null);
    }

    @Override
    public void saveCredentials(String mail, String pass) {
        // Only a form with no errors is submitted; otherwise the collected messages are shown as
        // an alert.
        String errors = validateForm(mail, pass);

        if (errors.isEmpty())
            submitForm();
        else
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), errors);
    }

    private void submitForm() {
        // Route 1 hands the raw password to the login helper, route 3 sends its MD5, and route 4
        // sends it raw through loginWithCredentials. Routes 3 and 4 need a non-null client.
        if (loginType == 1) {
            loginHelper.onLoginResult(mail, password, "");
        } else if (loginType == 3) {
            goToMainScreen(mail, AppUtils.md5(password), client.getClientId(), "");
        } else if (loginType == 4) {
            loginWithCredentials(mail, password, client.getClientId(), "");
        } else {
            requestLogin("");
        }
    }

    @Override
    public void showEmailError(String customMail) {
        mail = customMail;
        requestCode = 100;

        //MANDAR PETICION DOMINIOS CON CORREO
        String domain = "";

        if (AppUtils.isValidEmail(mail))
            domain = mail.substring(mail.indexOf("@") + 1);

        String clientId = "";
        if (client != null)
            clientId = "" + client.getClientId();

        interactor.login(clientId, domain, mail, requestCode, loginHelper, true);
    }

    @Override
    public void showDialog(int option, String customMail, String customPassword) {

        // Same routing as submitForm, but with the given values and the option as the attempt id,
        // so option 2 becomes "2". The mail and password fields are not updated here, so
        // onLoginSuccess saves whatever the form last stored.
        switch (loginType) {
            case 1:
                loginHelper.onLoginResult(customMail, customPassword, String.valueOf(option));
                break;
            case 3:
                goToMainScreen(customMail, AppUtils.md5(customPassword), client.getClientId(), String.valueOf(option));
                break;
            case 4:
                loginWithCredentials(customMail, customPassword, client.getClientId(), String.valueOf(option));
                break;
            default:
                requestLogin(String.valueOf(option));
        }
    }
    //endregion LOGIN PRESENTERS

    @Override
    public void onLoginSuccess(ResponseLogin response, String token) {
        // A two-factor response stops before anything is saved, and only the email is handed to
        // the view.
        if (response.isTwoFactorAuth()) {
            this.view.showTitle(response.getEmail());
            return;
        }

        if (registerPublicUser)
            interactor.logout();

        // When the company does not list the session's current language, the session value is
        // replaced with one derived from the company.
        if (!response.getCompany().existInLanguages(AppSession.getSessionToken()))
            AppSession.setSessionValue(AppSession.getCompanyValue(AppSession.getSessionToken(), response.getCompany()));

        interactor.saveUserSession(response, mail, password, token, client, fromForm);

        view.onLoginSaved();

        // When adding a session, only a progress state is shown; otherwise the view continues with
        // the new menu type and true.
        if (addSession)
            view.showProgress();
        else
            view.showMessageFlag(response.getConfig().getMenuType(), true);
    }

    @Override
    public void showMessage(int currentRequest) {
        // This is the only place, apart from the intent handling, that changes the login route.
        loginType = currentRequest;
    }

    @Override
    public void hideKeyboard() {
        interactor.markPending();
    }
    //endregion

    //region HANDLE SERVICE RESPONSE
    @Override
    public void onLoginError(Exception e) {
        // The exception message may be null; it is shown as given.
        this.view.finishLoading();
        this.view.showAlert("ERROR AUTH", e.getMessage());
    }

    @Override
    public void showError(String msg) {
        view.showAlert(AppSession.getSessionString("ERROR"), msg);
    }

    @Override
    public void showLoading() {
        view.showError("");
    }

    @Override
    public void hideLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }
    //endregion

    @Override
    public void goToHome() {
        // The builder methods return the base builder type, hence the casts
        com.gun0912.tedpermission.normal.TedPermission.Builder wrapper = (((com.gun0912.tedpermission.normal.TedPermission.create()
                .setPermissionListener(permissionListener))
                .setDeniedMessage(AppSession.getSessionString("PERMISSION_APP")))
                .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE")))
                .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"));

        // On Android 13 (TIRAMISU) and later only the notification permission is requested, and on
        // earlier versions storage read and write are requested; the outcome reaches
        // permissionListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            wrapper.setPermissions(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            wrapper.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        wrapper.check();
    }

    /**
     * The current host is looked up in the server_values array, and a host that is not listed
     * selects index 0 (indexOf returns -1).
     */
    private void setupServerSpinner() {
        String currentHost = interactor.getHost();

        List<String> serverValues = new ArrayList<>();
        Collections.addAll(serverValues, view.getContext().getResources().getStringArray(R.array.server_values));

        int selection = serverValues.indexOf(currentHost);

        view.onCheckedChanged(AppUtils.isNotSupported("https://admin.company.example"), selection == -1 ? 0 : selection);
    }

    @Override
    public void setLanguage(int visibility) {
        // The argument is used as an index into errorMessages, and the entry is stored as a
        // session value.
        AppSession.setSessionValue(errorMessages[visibility]);
        view.hideProgress();
    }

    @Override
    public void showInvalidClient(int clientId) {
        view.setStatus(clientId);
    }

    //region CLIENT SELECTED
    @Override
    public void onClientSelected(ResponseClientCode client, int position, boolean loginRequired) {
        // The view's activity must be a BaseActivity. When the maintenance handler returns true,
        // nothing changes: the client is not stored and no step is shown.
        boolean show_toast = ((BaseActivity) view.getActivity()).handleMaintenance(
                client.getMode(),
                client.getModeMsg(),
                -1
        );

        if (show_toast)
            return;

        setClient(client);
        view.onClientPicked(client, position);

        if (loginRequired) {
            LoginOption option = null;

            // A login option is looked up only when the client needs authorization and position
            // equals 100; otherwise any pending OpenID request is dropped, so requestLogin uses
            // the client-code branch.
            if (needsAuthorization(client) && position == 100) {
                option = getLoginOption(client.getTypeLogin());
            } else {
                authRequest = null;
            }

            view.showPasswordStep(client, option);
        }
    }

    public void sendLoginRequest() {
        // A lookup by client id alone, with no domain or mail; client must be non-null.
        requestCode = 101;
        interactor.login("" + client.getClientId(), "", "", requestCode, loginHelper, false);
    }

    @Override
    public void showClientError(int reason) {
        // Only reason -1 shows an alert; other values are ignored.
        if (reason == -1)
            view.showAlert(AppSession.getSessionString("AUTHORIZATION_ERROR"), AppSession.getSessionString("LOGIN_ERROR"));
    }

    public void saveClient() {
        // A null client saves nothing, so the previously saved API stays in place. The helper is
        // fetched from Koin on each call.
        if (client != null) {
            ConfigJavaHelper configHelper = KoinJavaComponent.get(ConfigJavaHelper.class);
            configHelper.saveClientApi(client.getClientApi());
        }
    }

    @Override
    public void showMessageWithCode(String message, int code) {
        interactor.loadPage(message, code);
    }
    //endregion

    private void readIntentExtras(Intent intent) {
        // add_session wins over register_public_user because of the else-if; logout_type is read
        // in either case.
        if (intent.getExtras() == null)
            return;

        if (intent.hasExtra("add_session")) {
            addSession = intent.getExtras().getBoolean("add_session", false);
            screenTitle = AppSession.getSessionString("ADD_ACCOUNT");
        } else if (intent.hasExtra("register_public_user")) {
            try {
                // The client is parsed from the interactor's stored value. If parsing fails, the
                // error is only logged, and the flag and title below stay unset.
                ResponseClientCode client = JsonResponseParser.parseClientCode(interactor.getStoredEmail());
                setClient(client);

                // A type 2 client resets the route to 0, the default requestLogin path.
                if (client.getTypeLogin() == 2)
                    showMessage(0);

                registerPublicUser = intent.getExtras().getBoolean("register_public_user", false);
                screenTitle = AppSession.getSessionString("MENU_REGISTER");

            } catch (HappyException e) {
                AppLogger.logException("LoginPresenter", "json parse", e);
            }
        }

        if (intent.hasExtra("logout_type"))
            this.logoutType = (LogoutType) intent.getSerializableExtra("logout_type");
    }

    //region GETTERS Y SETTERS
    @Override
    public boolean isLanguageSelectorEnabled() {
        return loginHelper.shouldShowTerms();
    }

    @Override
    public Intent createRegisterIntent(ResponseClientCode client) {
        return loginHelper.registerIntent(client);
    }

    @Override
    public Intent createForgotPasswordIntent(ResponseClientCode client) {
        return loginHelper.forgotPasswordIntent(client);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponseClientCode getClient() {
        return client;
    }

    @Override
    public void setClient(ResponseClientCode client) {
        this.client = client;
        saveClient();
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public ClientFieldsBinder getLoginConfig() {
        return loginHelper;
    }

    //endregion

    //region FOOTER
    @Override
    public void startActivityFromIntent(Intent intent) {
        // If either extra is missing, the same authorization error as showClientError(-1) is
        // shown; otherwise the values go through validation and submission.
        String email = intent.getStringExtra("user_mail");
        String password = intent.getStringExtra("user_pass");

        if (email == null || password == null)
            showClientError(-1);
        else {
            this.mail = email;
            this.password = password;
            saveCredentials(email, password);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return loginHelper.canRegister();
    }

    @Override
    public int getCurrentOrigin() {
        // Returns 101 until an email-domain lookup sets it to 100.
        return requestCode;
    }

    @Override
    public void clearFields() {
        // While registering a public user, nothing happens. Otherwise the client is rebuilt from
        // the helper and looked up by id, but only when one exists and no session is being added.
        if (!registerPublicUser) {
            setClient(loginHelper.createClientCode(null));

            if (client != null && !addSession && !registerPublicUser)
                sendLoginRequest();
        }
    }

    @Override
    public void finishActivity() {
        // Applies the stored company's three colours when a session exists; with no stored data it
        // does nothing.
        ResponseLogin responseLogin = interactor.getUserData();
        if (responseLogin != null)
            AppUtils.applyThemeColors(
                    responseLogin.getCompany().getColor(),
                    responseLogin.getCompany().getSecondColor(),
                    responseLogin.getCompany().getThirdColor()
            );
    }

    //endregion
}
