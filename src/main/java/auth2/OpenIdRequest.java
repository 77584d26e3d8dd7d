/*
 * Holds the parameters of an OpenID Connect authorization request, and later the service
 * configuration and token response that the flow produces. The constructor keeps only the host of
 * the given URI, fixes the response type and state values, and always puts openid first in the
 * scope. Callers attach the configuration and the token through the two setters. buildRequest then
 * combines the host, request code, end-session endpoint and ID token into an ExperimentConfig.
 */
package auth2;

import android.net.Uri;

import java.io.Serializable;
import java.net.URI;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import app.util3.AppLogger;
import com.valtevel.woworker.utils.AppUtils;

public class OpenIdRequest implements Serializable {
    private int requestCode;
    private String clientId;
    private String host;
    private String loginUri;
    private String redirectUri;
    private String responseType;
    private String scope = "openid";
    private String stateParameter;
    /**
     * Set later through setAuthState; buildRequest reads its endSessionEndpoint.
     */
    private AuthorizationServiceConfiguration authState;

    /**
     * Set later through setServiceConfiguration; buildRequest reads its idToken.
     */
    private TokenResponse serviceConfiguration;

    public OpenIdRequest(String clientId, int requestCode, String hostUri, String loginUri, String redirectUri, String scope) {
        try {
            this.requestCode = requestCode;
            this.loginUri = loginUri;
            this.redirectUri = redirectUri;
            this.host = AppUtils.ensureHttps(new URI(hostUri).getHost());
            this.clientId = clientId;
            // The given scope is appended after a space separator, so "profile" yields
            // "openid profile".
            if (scope != null) {
                this.scope += " " + scope;
            }
            // The response type is always the authorization-code value, and the state is always
            // the same literal.
            this.responseType = "code";
            this.stateParameter = "state";
        } catch (Exception ex) {
            // The failure is logged and not rethrown, so construction succeeds with host, clientId
            // and the later fields unset, and hasHost then returns false.
            AppLogger.logException("OPENID", "client_code loginhost class cast exception", ex);
        }
    }

    public boolean hasHost() {
        // Uri.parse never returns null and throws on a null host
        return host != null && getHostUri() != null;
    }

    public String getClientId() {
        return clientId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Uri getHostUri() {
        return Uri.parse(this.host);
    }

    public Uri getLoginUri() {
        // The string is parsed again on each call, so a null loginUri throws here just as a null
        // host does.
        return Uri.parse(this.loginUri);
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getScope() {
        return scope;
    }

    public String getStateParameter() {
        return stateParameter;
    }

    public TokenResponse getServiceConfiguration() {
        return serviceConfiguration;
    }

    public AuthorizationServiceConfiguration getAuthState() {
        return authState;
    }

    public void setAuthState(AuthorizationServiceConfiguration authState) {
        this.authState = authState;
    }

    public void setServiceConfiguration(TokenResponse serviceConfiguration) {
        this.serviceConfiguration = serviceConfiguration;
    }

    /**
     * Returns null until both authState and serviceConfiguration have been set. A provider with
     * no end-session endpoint leaves that endpoint null.
     */
    public ExperimentConfig buildRequest() {
        if (authState != null && serviceConfiguration != null) {
            String endSession = authState.endSessionEndpoint != null ? authState.endSessionEndpoint.toString() : null;
            // The host string is passed as stored, not as a Uri, and idToken may be null if the
            // token response carried none.
            return new ExperimentConfig(host, requestCode, endSession, serviceConfiguration.idToken);
        } else {
            return null;
        }
    }
}
