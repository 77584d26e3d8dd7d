package callbacks2;

import kotlin.coroutines.Continuation;

/**
 * Whether the "mode_ydev" experiment is on for this user and build; the Object result is the value or
 * a suspension marker.
 */
public interface GetModeYdevExperiment {
    Object invoke(Continuation<? super Boolean> continuation);
}
