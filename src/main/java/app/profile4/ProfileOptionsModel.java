/*
 * Operations that ProfileOptionsInteractor provides: loading, sending, deleting and code-based
 * updating of profile options, reading cached user info and the current login, and attaching the
 * view that receives the results.
 */
package app.profile4;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserInfo;

public interface ProfileOptionsModel {

    void attachPresenter(ProfileOptionsView presenter);

    void deleteOption(int userInfId);

    ResponseUserInfo getCachedUserInfo();

    ResponseLogin getUserData();

    void loadOptions();

    void sendOptions(int userInfId, int fieldId, int hidden, String value, boolean verifiable);

    void updateOption(UserInfo userInfo, String code);
}
