/*
 * View contract for the group-creation form: it supplies the typed name, description and
 * private-checkbox state, and shows coworkers, the image name, the created area, loading states
 * and errors.
 */
package groupcreation;

import base.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface GroupCreationScreen extends BaseView {

    void hideProgress();

    String getGroupName();

    String getDescription();

    boolean isPersonalGroupChecked();

    void showCoworkers(ArrayList coworkers);

    void showLoading4();

    void errorService(HappyException e);

    void onDataLoaded();

    void showArea(CompanyArea companyArea);

    void setPersonalGroupOption(boolean value, String message);

    void showImageName(String imageName);
}
