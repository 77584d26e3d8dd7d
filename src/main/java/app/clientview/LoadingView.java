/*
 * Loading contract: starts loading an endpoint, optionally with a dialog, and finishes it. It also
 * exposes the current client, shows messages, retries and reports service errors.
 */
package app.clientview;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoadingView {
    void startLoading(String endpoint, boolean showDialog);

    void finishLoading();

    ResponseClientCode getClient();

    void showMessage(String message);

    void onRetry();

    void errorService(HappyException exc);
}
