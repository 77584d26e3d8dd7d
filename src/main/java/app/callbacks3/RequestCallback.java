/*
 * Callbacks for one request: start, error with the failure, finish, and retry.
 */
package app.callbacks3;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RequestCallback {
    void onStart();

    void onError(HappyException exception);

    void onFinish();

    void onRetry();
}
