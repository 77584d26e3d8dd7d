package app.callbacks4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import profile.userinfo2.UserInfo2;

/**
 * A suspend call (Kotlin callers see its result type): the user's information as a flow of lists.
 */
public interface GetUserInfo {
    Object invoke(String userId, Continuation<? super Flow<? extends List<UserInfo2>>> continuation);
}
