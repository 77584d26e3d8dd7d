package auth2;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * What an OpenID login leaves saved for its user (as JSON, by Gson): the provider's host, the
 * client's login type, and what ending the session at the provider needs.
 */
public class ExperimentConfig implements Serializable {
    private final String host;
    private final int loginType;
    private final String endSessionEndpoint;
    private final String idToken;

    public ExperimentConfig(String host, int loginType, String endSessionEndpoint, String idToken) {
        this.host = host;
        this.loginType = loginType;
        this.endSessionEndpoint = endSessionEndpoint;
        this.idToken = idToken;
    }

    public String getHost() {
        return host;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getEndSessionEndpoint() {
        return endSessionEndpoint;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The JSON it is saved as, which Gson reads back into an ExperimentConfig. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
