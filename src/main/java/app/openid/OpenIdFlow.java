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

    void performAuthRequest(f_2 req, g_2 service);

    void restoreState(Bundle state);

    void showError();

    /**
     * Receives the exchanged token response for the current configuration.
     */
    void onTokenResponse(h_2 tokenResponse);

    void onAuthFailed();

    void onUserLoaded(ExperimentConfig user);

    /**
     * Handle the authorization code grant result.
     *
     * @param codeResponse The AppAuth response holding the access token
     */
    void onAuthCodeResponse(q_2 codeResponse);

    /**
     * Notify when the AuthState object has been restored.
     */
    void onAuthStateReady(c_2 newAuthState);

    /**
     * Creates a new AuthState from the response and the error and persists it.
     *
     * @param request The response the AuthState is created from
     * @param ex Authorization error exception
     */
    void onAuthorizationResult(f_2 request, AuthorizationException ex);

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
