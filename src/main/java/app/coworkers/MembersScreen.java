/*
 * Operations the members fragment offers its presenter: opening the invite, group creation and
 * profile screens, showing member options and the floating menu, handling errors, and exposing the
 * list and content views. MembersFragment implements it.
 */
package app.coworkers;

import base.BaseView;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.library.fabmenu.model.FABMenuItem;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public interface MembersScreen extends BaseView {
    void openInviteUser();

    View getContentView();
    void bindMember(FABMenuItem item);
    void hideSpinner();
    void errorService(HappyException he);
    void openCreateGroup();
    RecyclerView getRecyclerView();
    void openProfile(Coworker coworker);
    void showMemberOptions(Coworker coworker, List options);
    void startIntent(Intent intent);
    void showFabMenu(ArrayList items);
    void setSearchVisible(boolean visible);

}
