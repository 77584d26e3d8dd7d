/*
 * Hands over a LoadingView, then reports a client-code result together with a request string.
 */
package app.clientview;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface ClientCallback {
    void onLoadingView(LoadingView loadingView);

    void onClientResult(ResponseClientCode clientCode, String faultyRequest);
}
