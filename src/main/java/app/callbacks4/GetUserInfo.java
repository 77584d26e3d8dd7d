package app.callbacks4;

import kotlin.coroutines.Continuation;

/**
 * The result comes back as an untyped Object; callers must cast it.
 */
public interface GetUserInfo {
    Object invoke(String userId, Continuation continuation);
}
