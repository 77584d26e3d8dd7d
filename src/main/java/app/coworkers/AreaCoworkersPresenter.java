/*
 * Drives a coworker list for one company area. It reads the area from the screen's arguments and
 * hands list loading and display to a CoworkerListController. A MembersPresenterImpl supplies user
 * data and member actions, and reports back through the MembersView callbacks implemented here.
 * When coworkers arrive, the response decides which add or invite actions appear and whether
 * search is shown. Tapping a coworker either opens the profile or, for admins of a personal area,
 * offers remove, make-admin and show-profile options, and the chosen label comes back through
 * onOptionSelected.
 */
package app.coworkers;

import com.melnenix.library.fabmenu.model.FABMenuItem;
import app.intents.UserProfileIntentFactory;
import app.util3.AppSession;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class AreaCoworkersPresenter implements MembersView {

    private final MembersScreen view;
    /**
     * Receives this object as its view, so its results come back through setMembers, showCoworker,
     * errorService and the other callbacks below.
     */
    private final MembersPresenter repository;
    /**
     * Stays null, like area, when no login data was found at construction.
     */
    private CoworkerListController presenter;
    private CompanyArea area;

    /**
     * Ids given to the FAB menu items; openMember compares the selected action with
     * inviteActionId.
     */
    private int addActionId = 0;
    private int inviteActionId = 1;

    public AreaCoworkersPresenter(MembersScreen view, Bundle bundle) {
        this.view = view;
        repository = new MembersPresenterImpl(view.getContext());
        repository.setView(this);

        // Everything below needs stored login data; without it the area is not read and no list
        // controller is created.
        ResponseLogin login = repository.getUserData();
        if (login != null) {
            loadArea(bundle);
            presenter = new CoworkerListController(view.getActivity(), view.getRecyclerView(), login, 0);
            presenter.setLoadingListener(view);

            presenter.setupWithProfile(
                    this.view.getContentView(),
                    new CoworkerListener() {
                        @Override
                        public void onProfileRequested(UserInfo user) {
                            openProfile(user);
                        }

                        @Override
                        public void onCoworkersLoaded(ResponseCoworkers response) {
                            // Responses that arrive after the screen has lost its context are
                            // dropped, because handleCoworkers calls into the view.
                            if (AreaCoworkersPresenter.this.view.getContext() != null) {
                                handleCoworkers(response);
                            }
                        }

                        @Override
                        public void onCoworkerSelected(Coworker coworker) {
                            showCoworkerOptions(coworker);
                        }
                    },
                    area.getId(),
                    area.isPersonal(),
                    "fragment" + area.getId(),
                    true
            );
        }
    }

    /**
     * Builds the FAB entries with invite first and add second; for example isAdd true and isInvite
     * false yields a single entry labelled by the ADD_COWORKER_TO_GROUP session string.
     */
    private ArrayList buildMenuOptions(boolean isAdd, boolean isInvite) {
        ArrayList options = new ArrayList();

        if (isInvite) {
            // The invite label is a session string whose placeholder is replaced with the app
            // name.
            FABMenuItem inviteItem = new FABMenuItem(addActionId, AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("INVITE_TO_PLATFORM"), view.getContext().getString(R.string.app_name)), 0, AppUtils.primaryColor);
            options.add(inviteItem);
        }

        if (isAdd) {
            FABMenuItem addItem = new FABMenuItem(inviteActionId, AppSession.getSessionString("ADD_COWORKER_TO_GROUP"), 0, AppUtils.primaryColor);
            options.add(addItem);
        }

        return options;
    }

    private void showCoworkerOptions(Coworker coworker) {
        // Admins of a personal group choose an action; everyone else opens the profile directly
        if (area.isPersonal() && area.isAdmin()) {
            List listOptions = new ArrayList();
            listOptions.add(AppSession.getSessionString("REMOVE_FROM_GROUP"));

            // Only members that are neither admins nor guests can be made admins
            if (!coworker.isAdmin() && !coworker.isGuest()) {
                listOptions.add(AppSession.getSessionString("MAKE_ADMIN"));
            }
            listOptions.add(AppSession.getSessionString("SHOW_PROFILE"));
            view.showMemberOptions(coworker, listOptions);
        } else {
            view.openProfile(coworker);
        }
    }

    /**
     * The number of entries picks the control: none hides the spinner, two show the FAB menu, and
     * one is bound directly through bindMember.
     */
    private void showActions(ResponseCoworkers response) {
        // Adding is gated by getCanAddUsers and inviting by getCanCreateUsers.
        ArrayList options = buildMenuOptions(response.getCanAddUsers(), response.getCanCreateUsers());

        if (options.isEmpty()) {
            view.hideSpinner();
        } else if (options.size() > 1) {
            view.showFabMenu(options);
        } else {
            FABMenuItem option = (FABMenuItem) options.get(0);
            view.bindMember(option);
        }
    }

    private void loadArea(Bundle bundle) {
        // The bundle must carry a serializable CompanyArea under the key area; its id and
        // isPersonal flag configure the list.
        area = (CompanyArea) bundle.getSerializable("area");
    }

    @Override
    public void search(String text, boolean useServer) {
        presenter.search(text, useServer);
    }

    private void handleCoworkers(ResponseCoworkers response) {
        showActions(response);
        view.setSearchVisible(response.getLaborCalendarComparative());
    }

    /**
     * item is the label chosen from showCoworkerOptions, so it is matched against the same session
     * strings; a label matching none of them does nothing.
     */
    @Override
    public void onOptionSelected(Object item, Coworker coworker) {
        if (item.equals(AppSession.getSessionString("REMOVE_FROM_GROUP"))) {
            repository.requestCoworkerAction(area.getId(), coworker.getId(), coworker);
        } else if (item.equals(AppSession.getSessionString("MAKE_ADMIN"))) {
            repository.loadMembers(area.getId(), coworker.getId());
        } else if (item.equals(AppSession.getSessionString("SHOW_PROFILE"))) {
            view.openProfile(coworker);
        }
    }

    @Override
    public void refreshMembers() {
        presenter.reloadCoworkers(true, true);
    }

    /**
     * Value 1 (inviteActionId) opens group creation; any other value, including 0, opens the
     * invite-user screen.
     */
    @Override
    public void openMember(int action) {
        if (action == inviteActionId) {
            view.openCreateGroup();
        } else {
            view.openInviteUser();
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * New members are appended to the current list, which is then redrawn with both reload flags
     * false, unlike refreshMembers, which passes true for both.
     */
    @Override
    public void setMembers(ArrayList members) {
        presenter.appendCoworkers(members);
        presenter.reloadCoworkers(false, false);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Removes the given coworker from the list and redraws it, using the same reload flags as
     * setMembers.
     */
    @Override
    public void showCoworker(Coworker coworker) {
        presenter.removeCoworker(coworker);
        presenter.reloadCoworkers(false, false);
    }

    /**
     * False when no login data is stored; otherwise the profile-enabled flag from the login
     * config.
     */
    @Override
    public boolean canOpenProfile() {
        boolean canOpen = false;

        ResponseLogin user = repository.getUserData();
        if (null != user) {
            canOpen = user.getConfig().isProfileEnabled();
        }

        return canOpen;
    }

    @Override
    public CompanyArea getArea() {
        return this.area;
    }

    /**
     * The factory may return no intent, in which case nothing is started.
     */
    public void openProfile(UserInfo coworker) {
        Intent intent = new UserProfileIntentFactory(this.view.getActivity()).createIntent(coworker);

        if (intent != null) {
            this.view.startIntent(intent);
        }
    }

    @Override
    public void startLoading(String message, boolean isError) {
        view.showError(message);
    }

}
