/*
 * Callback bound to a LoadingView that receives the client-code response with the entered
 * registration details.
 */
package app.register;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface ClientCodeCallback {
    void attachView(LoadingView view);

    void onClientCodeLoaded(ResponseClientCode response, String clientCode, String username, String email, String deviceToken);
}
