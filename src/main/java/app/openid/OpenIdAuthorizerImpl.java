/*
 * Carries out the storage and network steps of an OpenID Connect login for a registered
 * OpenIdFlow. It acts as the AppAuth token and configuration callback and as the ApiClient
 * callback, so each asynchronous result is routed back to that flow. AuthState and config JSON are
 * kept in DbHelper under per-user keys from CacheKeys, with the literal "temp" id used as a shared
 * slot. The load and restore methods and all four callbacks do nothing until setFlow has been
 * called.
 */
package app.openid;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseOpenID;
import com.valtevel.woworker.utils.exceptions.HappyException;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.api.ApiClient;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import auth2.ExperimentConfig;

/**
 * Implementation of OpenIdAuthorizer
 * handles all OpenID Connect logic including:
 *
 *  - Authorization requests
 *  - Token exchange
 *  - User info retrieval
 *  - AuthState persistence
 */
public class OpenIdAuthorizerImpl implements OpenIdAuthorizer, AuthorizationService.TokenResponseCallback, AuthorizationServiceConfiguration.RetrieveConfigurationCallback, ApiClient.ApiCallback {

    /** Storage for persisting user data and AuthState */
    private DbHelper store;

    /**
     * Receiver of every result; it stays null until setFlow, and while it is null the load,
     * restore and callback methods return without effect.
     */
    private OpenIdFlow flow;

    /**
     * Creates the OpenIDAuthorizerImpl instance
     *
     * @param ctx context needed for store initialization
     */
    public OpenIdAuthorizerImpl(Context ctx) {
        // Storage comes from DbHelper.getInstance with the given context and is reused by every
        // read and write below.
        this.store = DbHelper.getInstance(ctx);
    }

    private boolean hasFlow() {
        return this.flow != null;
    }

    @Override
    public void setFlow(OpenIdFlow flow) {
        this.flow = flow;
    }

    @Override
    public void loadSavedUser(String userId) {
        if (this.hasFlow()) {
            // Reads the JSON stored under the user's required-config key and decodes it with Gson;
            // if nothing is stored the decoded user can be null, and it is passed to the flow as
            // is.
            String serialized = this.store.getValue(CacheKeys.openIdRequiredConfigKey(userId));
            ExperimentConfig user = new Gson().fromJson(serialized, ExperimentConfig.class);
            this.flow.onUserLoaded(user);
        }
    }

    @Override
    public void restoreAuthState(String userId) {
        if (this.hasFlow()) {
            // A state saved under the temp key takes priority and is consumed, so a later restore
            // falls back to the user's own key. Example: temp holds a state and userId is "42", so
            // the temp state is used and deleted; if temp is empty, the state stored for "42" is
            // read.
            String serialized = this.store.getValue(CacheKeys.openIdAuthStateKey("temp"));
            if (TextUtils.isEmpty(serialized)) {
                serialized = this.store.getValue(CacheKeys.openIdAuthStateKey(userId));
            } else {
                this.store.removeValue(CacheKeys.openIdAuthStateKey("temp"));
            }

            AuthState authState = null;
            try {
                // Any exception from deserializing, including a missing or malformed string, is
                // logged and reported through showError, and onAuthStateReady is skipped.
                authState = AuthState.jsonDeserialize(serialized);
            } catch (Exception e) {
                AppLogger.logException("OPENID", "Authstate was not able to be retrieved.", e);
                this.flow.showError();
                return;
            }

            this.flow.onAuthStateReady(authState);
        }
    }

    @Override
    public void saveTempState(String userId) {
        // Stores the given string unchanged under the temp required-config key and overwrites any
        // earlier value; the flow controller passes serialized request JSON here.
        this.store.putValue(CacheKeys.openIdRequiredConfigKey("temp"), userId);
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse authorizationResponse, AuthorizationException ex) {
        if (this.hasFlow()) {
            // A non-null exception means the code exchange or refresh failed and the flow gets
            // onAuthFailed; otherwise the TokenResponse is passed on.
            if (ex != null) {
                this.flow.onAuthFailed();
            } else {
                // Use the flow controller function to continue with the next steps
                this.flow.onAuthCodeResponse(authorizationResponse);
            }
        }
    }

    @Override
    public void saveAuthState(AuthState authState, String userId) {
        // A null or empty userId falls back to the temp key, so a state saved before the user is
        // known ends up where restoreAuthState checks first.
        userId = TextUtils.isEmpty(userId) ? "temp" : userId;
        this.store.putValue(CacheKeys.openIdAuthStateKey(userId), authState.jsonSerializeString());
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.flow != null) {
            this.flow.showError();
        }
    }

    @Override
    public void performAuthRequest(AuthorizationResponse request, AuthorizationService authService) {
        // Exchanges the authorization code in the response for tokens; because this object is the
        // callback, the result arrives asynchronously in onTokenRequestCompleted.
        authService.performTokenRequest(request.createTokenExchangeRequest(), this);
    }

    @Override
    public void handleRedirect(Uri redirectUri) {
        // Runs issuer discovery on the given URI; the discovered configuration or the error comes
        // back in onFetchConfigurationCompleted.
        AuthorizationServiceConfiguration.fetchFromIssuer(redirectUri, this);
    }

    @Override
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration tokenResponse, AuthorizationException ex) {
        if (this.hasFlow()) {
            // Only a null configuration counts as failure; the exception is not inspected, and the
            // failure is reported to the flow as error code 1.
            if (tokenResponse != null) {
                this.flow.onTokenResponse(tokenResponse);
            } else {
                this.flow.showErrorCode(1);
            }
        }
    }

    @Override
    public void fetchUserInfo(String redirectUri, String accessToken) {
        // Obtain the authorization header value
        String bearer = "Bearer " + accessToken;

        // Make an API Call to the open id service
        ApiClient.requestWithAuthorization(redirectUri, bearer, ResponseOpenID.class, this);
    }

    @Override
    public void performClientRequest(TokenRequest clientRequest,
                                     ClientAuthentication clientAuth,
                                     AuthorizationService authService) {
        // The request, its client authentication and this callback go to the service.
        authService.performTokenRequest(clientRequest, clientAuth, this);
    }

    @Override
    public void successCall(Object obj) {
        if (this.flow != null) {
            // The result is cast to ResponseOpenID, the class requested in fetchUserInfo, and
            // continues in the flow's onOpenIdResponse.
            this.flow.onOpenIdResponse((ResponseOpenID) obj);
        }
    }
}
