package app.coworker.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;

/**
 * The screen that picks the members of a group, as GroupCreatePresenter drives it.
 */
public interface CoworkerListView extends BaseView {

    void setupAdapter();

    void initSearchBar();

    void listenMemberChanges();

    /** Readies the list for the coworkers (its layout manager). */
    void showProgress();

    RecyclerView getRecyclerView();

    View getAnchorView();

    void addCoworkerToGroup(Coworker coworker);

    ArrayList getSelectedCoworkers();

    void showGuestWarning();

    /** Goes on to the screen that names the new group, with the chosen members. */
    void showSelectAreaError();

    /** Ends the screen with the chosen members, for a group that already exists. */
    void hideProgress();

    void errorService(HappyException error);
}
