package app.openid;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseOpenID;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import auth2.ExperimentConfig;

/**
 * Callbacks that drive the OpenID login steps and forward outcomes to the view.
 */
public interface OpenIdFlow {

    /**
     * Restarts the step recorded by restoreState: 1 is login, 2 loads the saved user, anything
     * else restores the temporary auth state.
     */
    void resumeAuthFlow();

    void performAuthRequest(AuthorizationResponse req, AuthorizationService service);

    void restoreState(Bundle state);

    void showError();

    /**
     * Receives the exchanged token response for the current configuration.
     */
    void onTokenResponse(AuthorizationServiceConfiguration tokenResponse);

    void onAuthFailed();

    void onUserLoaded(ExperimentConfig user);

    /**
     * Handle the authorization code grant result.
     *
     * @param codeResponse The AppAuth response holding the access token
     */
    void onAuthCodeResponse(TokenResponse codeResponse);

    /**
     * Notify when the AuthState object has been restored.
     */
    void onAuthStateReady(AuthState newAuthState);

    /**
     * Creates a new AuthState from the response and the error and persists it.
     *
     * @param request The response the AuthState is created from
     * @param ex Authorization error exception
     */
    void onAuthorizationResult(AuthorizationResponse request, AuthorizationException ex);

    /**
     * Error function to display an specific error message on the activity
     *
     * @param errorCode the code of the error to display
     */
    void showErrorCode(int errorCode);

    /**
     * Continues the flow with the user information from the Open ID endpoint
     *
     * @param response the response from the Open ID endpoint user information
     */
    void onOpenIdResponse(ResponseOpenID response);
}
