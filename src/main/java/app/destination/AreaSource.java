/*
 * Contract the destination presenter uses to find company areas, save chosen area ids and reload
 * the logged-in user session.
 */
package app.destination;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface AreaSource {

    void refreshSession();

    CompanyArea findArea(String areaId, boolean isChat, boolean pendingAccount);

    void saveLastArea(String areaId);

    void saveUserArea(String areaId);

    ResponseLogin getUserData();

}
