package app.callbacks4;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import profile.userinfo2.UserInfo2;

/**
 * The user information of a user, as a flow that follows the cached profile.
 */
public interface GetUserInfo {
    Object invoke(String userId, Continuation<? super Flow<List<UserInfo2>>> continuation);
}
