package app.callbacks4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import userinfo.UserInfoLog;

/**
 * A suspend call (Kotlin callers see its result type): the user's information change logs as a flow of lists.
 */
public interface GetUserInfoHistory {
    Object invoke(String id, Continuation<? super Flow<? extends List<UserInfoLog>>> continuation);
}
