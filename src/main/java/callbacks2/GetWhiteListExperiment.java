package callbacks2;

import kotlin.coroutines.Continuation;

/**
 * Whether the "whitelist" experiment is on for this user and build; the Object result is the value or
 * a suspension marker.
 */
public interface GetWhiteListExperiment {
    Object invoke(Continuation<? super Boolean> continuation);
}
