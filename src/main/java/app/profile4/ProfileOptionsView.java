/*
 * Callbacks driven by the options data layer: ProfileOptionsInteractor calls startLoading,
 * finishLoading, errorService, showList, showUserInfo and the created or updated option methods;
 * it calls none of the others.
 */
package app.profile4;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ProfileOptionsView {

    void initPresenter();

    void finishLoading();

    void showUserInfo(ResponseUserInfo responseUserInfo);

    void showUserDetails(UserInfo userInfo);

    void errorService(HappyException ex);

    void showOptionUpdated(UserInfo userInfo, String code);

    void startLoading(String msg, boolean cancel);

    void showDataResult(BaseData baseData, UserInfo userInfo);

    void showInfoMessage(String msg, UserInfo userInfo);

    void addActionButton();

    void removeItem(int position);

    /**
     * Called after an update request with an empty code; showUpdatedOption follows one that has a
     * code.
     */
    void showCreatedOption(UserInfo userInfo);

    void showUpdatedOption(UserInfo userInfo);

    /**
     * Opens the change log of the shown profile's information (the screen's secondary button).
     */
    void refreshView();
    void showList(ArrayList<UserInfo> list);
}
