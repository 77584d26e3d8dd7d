package base;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What every request's callback shares: the one way a request reports that it failed.
 */
public interface BaseCallback {

    void failureCall(HappyException exception);
}
