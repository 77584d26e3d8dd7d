/*
 * Drives an OpenID Connect login for an OpenIdView by choosing one of three modes and relaying
 * each asynchronous step through an OpenIdAuthorizerImpl. It creates that authorizer itself and
 * registers itself with it. Mode 1 runs issuer discovery, mode 2 loads a saved user, and mode 3
 * restores a saved AuthState, refreshing its tokens when needed. Token and user-info results
 * return through the OpenIdFlow callbacks, which take a user id from the access token or the
 * user-info response and end in onLoginSuccess or a numbered view failure. resumeAuthFlow picks
 * the mode from what restoreState read out of a Bundle.
 */
package app.openid;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseOpenID;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Objects;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.util3.AppLogger;
import auth2.ExperimentConfig;
import auth2.OpenIdRequest;

public class OpenIdFlowController implements OpenIdFlow {

    private final OpenIdView view;
    /**
     * Authorizer created in the constructor; it calls back into this controller with every result.
     */
    private final OpenIdAuthorizer presenter;

    /**
     * AuthState restored or built in this controller; applyAuthResponse updates and saves it only
     * when it is non-null.
     */
    private net.openid.appauth.AuthState authState;

    /**
     * Request settings restored from the Bundle; when they are null, startLogin fails with code 1
     * and the redirect-URI checks treat the config as having no redirect URI.
     */
    private OpenIdRequest config;
    /**
     * Mode read from the Bundle for resumeAuthFlow; it is -1 until restoreState runs, and any
     * value other than 1 or 2 resumes the temp flow.
     */
    private int pendingMode;

    /**
     * User id from the Bundle, empty by default; it is passed to the saved-user and temp flows and
     * used as the key for saveAuthState, where an empty id means the temp key.
     */
    private String userId;

    /**
     * Active mode, set by the start methods and read by the token and user-info callbacks; those
     * callbacks have branches only for modes 1 and 3.
     */
    private int mode;
    private final int modeUserId = 2;
    private final int modeTemp = 3;

    public OpenIdFlowController(OpenIdView view) {
        this.pendingMode = -1;
        this.userId = "";
        this.view = view;
        // The authorizer must receive this controller through setFlow, or its callbacks and its
        // load and restore calls are ignored.
        this.presenter = new OpenIdAuthorizerImpl(view.getContext());
        this.presenter.setFlow(this);
    }

    /**
     * Prefers the employee number and falls back to sub, returning null when both are empty.
     * Example: an empty employee number and sub "abc" give "abc".
     */
    private String pickUserId(ResponseOpenID info) {
        String id = null;
        if (!TextUtils.isEmpty(info.getEmployeeNumber())) {
            id = info.getEmployeeNumber();
        } else if (!TextUtils.isEmpty(info.getSub())) {
            id = info.getSub();
        }
        return id;
    }

    @Override
    public void resumeAuthFlow() {
        if (this.pendingMode == 1) {
            this.startLogin();
        } else if (this.pendingMode == modeUserId) {
            this.startUserIdFlow(this.userId);
        } else {
            this.startTempFlow(this.userId);
        }
    }

    @Override
    public void performAuthRequest(AuthorizationResponse request, AuthorizationService service) {
        // Passed straight to the authorizer, whose token callback returns to onAuthCodeResponse or
        // onAuthFailed.
        this.presenter.performAuthRequest(request,service);
    }

    @Override
    public void restoreState(Bundle state) {
        // Missing keys give -1, a null config and an empty user id, which sends resumeAuthFlow
        // down the temp path.
        this.pendingMode = state.getInt("type", -1);
        this.config = (OpenIdRequest) state.getSerializable("opend_id_config");
        this.userId = state.getString("user_id", "");
    }

    @Override
    public void showError() {
        // Generic failure shown as code 2; it is used for restore failures, refresh-setup failures
        // and user-info call failures.
        this.view.showFailure(2);
    }

    @Override
    public void onTokenResponse(AuthorizationServiceConfiguration tokenResponse) {
        // The discovered service configuration is stored on the config and handed to the view to
        // save; without a config it is dropped.
        if (this.config != null) {
            this.config.setAuthState(tokenResponse);
            this.view.saveConfig(this.config);
        }
    }

    @Override
    public void onAuthFailed() {
        this.view.onLoginFailed();
    }

    @Override
    public void onUserLoaded(ExperimentConfig user) {
        this.view.displayUser(user);
    }

    @Override
    public void onAuthCodeResponse(TokenResponse authorizationResponse) {
        AppLogger.logError("OPEN_ID","Authorization code grant response received successfully");
        // A response without an access token ends with failure code 4; otherwise the current
        // AuthState is updated and saved first.
        if (authorizationResponse.accessToken != null) {
            this.applyAuthResponse(authorizationResponse);

            // A missing config or an empty redirect URI means the user id is parsed from the
            // access token itself; otherwise the endpoint at that URI is queried and the flow
            // continues in onOpenIdResponse.
            if (this.config == null || this.config.getRedirectUri().isEmpty()) {

                // Modes are controlled with numbers
                // int 1: do the login
                // int 2: fetch user
                // int 3: temp retrieved authState

                // Set the auth response on the config
                if (this.mode == 1) {

                    this.config.setServiceConfiguration(authorizationResponse);

                    // Obtain the user id from the access token
                    String accessToken = authorizationResponse.accessToken;
                    ResponseOpenID info = AppUtils.parseOpenIdToken(accessToken);
                    // If the parsed token has neither an employee number nor a sub, the id is null
                    // and the login ends with failure code 3.
                    String userId = this.pickUserId(info);

                    if (userId != null) {
                        // Persist the request data under the temporary key
                        String authRaw = this.config.buildRequest().toJson();
                        this.presenter.saveTempState(authRaw);

                        // Callback for on Login Success
                        this.view.onLoginSuccess(userId, authorizationResponse.accessToken);
                    } else {
                        // Missing user id parameter
                        this.view.showFailure(3);
                    }

                } else if (this.mode == modeTemp) {
                    // Mode 3 reports success without checking the id, so onLoginSuccess can
                    // receive a null userId.
                    String accessToken = authorizationResponse.accessToken;
                    ResponseOpenID info = AppUtils.parseOpenIdToken(accessToken);
                    String userId = this.pickUserId(info);

                    // Callback for on Login Success
                    this.view.onLoginSuccess(userId, authorizationResponse.accessToken);
                }

            } else { // Fetch the user information from the configured endpoint
                this.config.setServiceConfiguration(authorizationResponse);
                // The user-info result comes back through the authorizer to onOpenIdResponse, or
                // to showError on failure.
                this.presenter.fetchUserInfo(this.config.getRedirectUri(), authorizationResponse.accessToken);
            }
        } else {
            this.view.showFailure(4);
        }
    }

    @Override
    public void onAuthStateReady(net.openid.appauth.AuthState newAuthState) {
        this.authState = newAuthState;

        // A state that needs a refresh sends a refresh-token request with its client
        // authentication on a new AuthorizationService; the refreshed tokens come back through
        // onAuthCodeResponse.
        if (this.authState.getNeedsTokenRefresh()) {

            net.openid.appauth.AuthorizationService authorizationService = new net.openid.appauth.AuthorizationService(this.view.getContext());

            ClientAuthentication clientAuth = null;
            TokenRequest clientRequest = null;

            // If building either object throws, the service is disposed and the generic error is
            // shown; at least one of them stays null, so no request is sent.
            try {
                clientAuth = this.authState.getClientAuthentication();
                clientRequest = this.authState.createTokenRefreshRequest();
            } catch (Exception ex) {
                authorizationService.dispose();
                this.showError();
            }

            if (clientAuth != null && clientRequest != null) {
                this.presenter.performClientRequest(clientRequest, clientAuth, authorizationService);
            }

        } else if (this.config == null || this.config.getRedirectUri().isEmpty()) {
            String accessToken = this.authState.getAccessToken();
            // Throws NullPointerException when the restored state holds no access token.
            Objects.requireNonNull(accessToken);
            ResponseOpenID info = AppUtils.parseOpenIdToken(accessToken);
            String userId = this.pickUserId(info);

            // Callback for OAuth success
            this.view.onLoginSuccess(userId, this.authState.getAccessToken());
        } else { // Fetch the user information from the configured endpoint
            // The state's service configuration is copied onto the config before the user-info
            // call, as onTokenResponse does after discovery.
            this.config.setAuthState(this.authState.getAuthorizationServiceConfiguration());
            this.presenter.fetchUserInfo(this.config.getRedirectUri(), this.authState.getAccessToken());
        }
    }

    @Override
    public void onAuthorizationResult(AuthorizationResponse authRequest, AuthorizationException ex) {
        // persist new auth state
        this.authState = new net.openid.appauth.AuthState(authRequest, ex);
        // Saved under the current userId, or under the temp key when it is empty, which is where
        // restoreAuthState looks first.
        this.presenter.saveAuthState(this.authState, this.userId);
    }

    @Override
    public void showErrorCode(int code) {
        // Passes the authorizer's numbered errors to the view's dialog unchanged; the authorizer
        // sends 1 when discovery fails.
        this.view.showErrorDialog(code);
    }

    @Override
    public void onOpenIdResponse(ResponseOpenID data) {
        // Continue flow depending on the mode
        if (this.mode == 1) {
            // Mode 1 needs an id from the user-info response and reports the access token that
            // onAuthCodeResponse stored on the config.
            String userId = this.pickUserId(data);
            if (userId != null) {
                // Persist the request data under the temporary key
                String authRaw = this.config.buildRequest().toJson();
                this.presenter.saveTempState(authRaw);

                // Callback for on Login Success
                this.view.onLoginSuccess(userId, this.config.getServiceConfiguration().accessToken);
            } else {
                // Missing user id parameter
                this.view.showFailure(3);
            }

        } else if (this.mode == modeTemp) {
            // Mode 3 reports the token from the AuthState set in onAuthStateReady, the step that
            // led here.
            String userId = this.pickUserId(data);
            // Callback for on Login Success
            this.view.onLoginSuccess(userId, this.authState.getAccessToken());
        }
    }

    /**
     * Starts a fresh login by running discovery on the config's host URI, or shows failure 1 when
     * there is no config.
     */
    public void startLogin() {
        this.mode = 1;
        if (this.config != null) {
            this.presenter.handleRedirect(this.config.getHostUri());
        } else {
            this.view.showFailure(1);
        }
    }

    /**
     * Mode 2 only loads the saved user and hands it to the view through onUserLoaded.
     */
    public void startUserIdFlow(String userId) {
        this.mode = modeUserId;
        this.presenter.loadSavedUser(userId);
    }

    /**
     * Mode 3 restores the temp or the user's AuthState and continues in onAuthStateReady.
     */
    public void startTempFlow(String userId) {
        this.mode = modeTemp;
        this.presenter.restoreAuthState(userId);
    }

    /**
     * Updates the AuthState with the response and persists it
     * @param response the token response to apply
     */
    public void applyAuthResponse(TokenResponse response) {
        // Without an existing AuthState the response is neither applied nor saved; update gets no
        // exception, so the response is treated as a success.
        if (this.authState != null) {
            this.authState.update(response, null);
            this.presenter.saveAuthState(this.authState, this.userId);
        }
    }
}
