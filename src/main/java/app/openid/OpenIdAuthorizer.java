/*
 * Contract for the OpenID Connect work a flow controller hands off: loading and persisting saved
 * user and AuthState data, running token requests, issuer discovery and user-info calls. setFlow
 * supplies the object that receives the results.
 */
package app.openid;

import android.net.Uri;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;

public interface OpenIdAuthorizer {

    void setFlow(OpenIdFlow flow);

    void loadSavedUser(String userId);

    void restoreAuthState(String tempKey);

    void saveTempState(String stateJson);

    void saveAuthState(AuthState authState, String userId);

    void performAuthRequest(AuthorizationResponse request, AuthorizationService service);

    void handleRedirect(Uri uri);

    void fetchUserInfo(String redirectUri, String accessToken);

    void performClientRequest(TokenRequest request,
                              ClientAuthentication clientAuth,
                              AuthorizationService service);
}
