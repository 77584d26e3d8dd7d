/*
 * Declares, beyond BaseView, the display operations a profile list screen implements: error and
 * toast messages, keyboard hiding, refresh and visibility toggles, progress per group, labels,
 * lists, item details, option and file dialogs, and showing a ProfileOptionsAdapter.
 */
package app.profile4;

import base.BaseView;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ProfileListView extends BaseView {
    void errorService(HappyException ex);

    void hideKeyboard();

    void onItemAdded(UserInfo userInfo);

    void openOptionDialog(UserInfo userInfo, int id, int index, int num);

    void setRefreshing(boolean b);

    void setVisible(boolean b);

    void showAdapter(ProfileOptionsAdapter adapter);

    void showDetail(UserInfo userInfo);

    void showFileOptions(String[] prtOptions, ArrayList dataList, UserInfo userInfo);

    void showLabel(int stringId);

    void showList(ArrayList dataDtoList);

    void showNoOptions();

    void showProgress(int groupPosition);

    void showToast(String msg);
}
