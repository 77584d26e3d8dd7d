/*
 * Declares user-info operations for Kotlin suspend-style calls: each takes a Continuation last and
 * returns an untyped Object.
 */
package app.userinfo;

import kotlin.coroutines.Continuation;
import userinfo.UpsertUserInfo;

public interface UserInfoRepository {
    Object upsertUserInfo(UpsertUserInfo upsertUserInfo, Continuation continuation);
    Object getUserInfoTypes(Continuation continuation);
    Object removeUserInfo(int id, Continuation continuation);
    Object verifyUserInfo(int id, String str, Continuation continuation);
}
