/*
 * Calls the members fragment makes on its presenter object for search, member selection, options
 * and member list updates, plus the refresh, coworker and loading callbacks MembersPresenterImpl
 * uses.
 */
package app.coworkers;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MembersView {
    void showCoworker(Coworker coworker);
    void refreshMembers();
    void finishLoading();
    void errorService(HappyException he);
    void startLoading(String message, boolean progress);
    void setMembers(ArrayList members);
    boolean canOpenProfile();
    CompanyArea getArea();
    void search(String query, boolean manual);
    void openMember(int index);
    void onOptionSelected(Object option, Coworker coworker);
}
