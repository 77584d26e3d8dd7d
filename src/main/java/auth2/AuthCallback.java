/*
 * Defines callbacks for an AppAuth authorization flow: its start, token receipt with response,
 * exception and service, completion, failure and cancellation.
 */
package auth2;

import net.openid.appauth.AuthorizationException;

public interface AuthCallback {
    void onTokenReceived(net.openid.appauth.AuthorizationResponse authorizationResponse,
                         AuthorizationException authorizationException,
                         net.openid.appauth.AuthorizationService tokenRequest);

    void onStarted();

    void onComplete();

    void onFailure(AuthorizationException ex);

    void onCancelled();
}
