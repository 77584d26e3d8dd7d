package app.userinfo;

import Vn.e_2;
import userinfo.UpsertUserInfo;

/**
 * Suspend-style user info operations; each takes a continuation as last argument.
 */
public interface UserInfoRepository {
    Object upsertUserInfo(UpsertUserInfo upsertUserInfo, e_2 continuation);
    Object getUserInfoTypes(e_2 continuation);
    Object removeUserInfo(int id, e_2 continuation);
    Object verifyUserInfo(int id, String str, e_2 continuation);
}
