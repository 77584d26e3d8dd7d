package app.callbacks4;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import userinfo.UserInfoLog;

/**
 * The change history of a user's information, as a flow that follows the cached profile.
 */
public interface GetUserInfoHistory {
    Object invoke(String id, Continuation<? super Flow<List<UserInfoLog>>> continuation);
}
