/*
 * Presenter contract for the destination screen: restore a target from saved state, load it,
 * record the selected group and receive areas resolved later through onAreaResolved.
 */
package app.destination;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.share2.ShareContent;

import menu.MenuAction;

public interface DestinationPresenter {

    void loadContent();

    void restoreState(Bundle savedInstanceState);

    ResponseLogin getUserData();

    ShareContent getShareContent();

    void selectDestination(MenuAction menuAction);

    String getSelectedGroupId();

    void retryLoad();

    void onAreaResolved(CompanyArea area, boolean isChat, boolean pendingAccount);

}
