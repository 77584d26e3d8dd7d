/*
 * Drives the member-picking screen through CoworkerListView. restoreState has to run before start,
 * because the area id it reads sets both the list key start builds and the branch onCreateClick
 * takes. start readies the view, then, only with a cached login, builds a CoworkerListController
 * on the view's list and routes taps to addCoworkerToGroup. The two search methods differ only in
 * the flag passed to the controller, and both record the text that retrySearch reuses.
 */
package app.coworker.group;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.coworkers.CoworkerCallbackAdapter;
import app.coworkers.CoworkerListController;

/**
 * Lists and searches the company's coworkers; a tap adds one to the chosen members. For an
 * existing group the chosen members go back to the caller; for a new one the screen goes on to
 * name the group, unless a public group would get guests.
 */
public class GroupCreatePresenter implements GroupCreateView {

    private final CoworkerListView view;
    private final ResponseLogin login;
    /**
     * Stays null when no login was found; every search method checks for that.
     */
    private CoworkerListController coworkers;
    /**
     * Null or empty for a new group.
     */
    private String areaId;
    private boolean isPrivate;
    /**
     * Starts empty, so retrySearch does nothing before the first search.
     */
    private String query = "";

    public GroupCreatePresenter(CoworkerListView view) {
        this.view = view;
        this.login = ResponseLogin.getInstance(view.getContext());
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            areaId = extras.getString("area_id");
            isPrivate = extras.getBoolean("is_private");
        }
    }

    @Override
    public void start() {
        view.setupAdapter();
        view.initSearchBar();
        view.listenMemberChanges();
        view.showProgress();
        // Without a login the view is set up but gets no list or search.
        if (login != null) {
            coworkers = new CoworkerListController(view.getActivity(), view.getRecyclerView(), login, 0);
            coworkers.setLoadingListener(view);
            // The list key ends in the area id, so area 42 uses "group_members42", while every new
            // group shares "group_members".
            coworkers.setupWithProfileFlag(view.getAnchorView(), new CoworkerCallbackAdapter() {
                @Override
                public void onCoworkerSelected(Coworker coworker) {
                    // A null selection is ignored.
                    if (coworker != null) {
                        view.addCoworkerToGroup(coworker);
                    }
                }
            }, "", false, "group_members" + (hasAreaId() ? areaId : ""));
        }
    }

    @Override
    public boolean hasAreaId() {
        return !TextUtils.isEmpty(areaId);
    }

    @Override
    public void searchCoworkers(String text) {
        query = text;
        if (coworkers != null) {
            coworkers.search(text, false);
        }
    }

    @Override
    public void filterCoworkers(String text) {
        query = text;
        if (coworkers != null) {
            coworkers.search(text, true);
        }
    }

    @Override
    public void retrySearch() {
        // Repeats with the filter flag (true), whichever method set the query.
        if (coworkers != null && query.length() > 0) {
            coworkers.search(query, true);
        }
    }

    @Override
    public void onCreateClick() {
        // An area id settles the outcome first, so neither privacy nor guests are checked for an
        // existing group.
        if (hasAreaId()) {
            view.hideProgress();
        } else if (!isPrivate && hasGuests()) {
            // Only a public group with at least one guest among the selected members gets the
            // warning; a private group goes ahead with guests.
            view.showGuestWarning();
        } else {
            view.showSelectAreaError();
        }
    }

    private boolean hasGuests() {
        // The list is raw, so each member is cast to Coworker. The loop stops at the first guest,
        // and an empty selection gives false.
        for (Object member : view.getSelectedCoworkers()) {
            if (((Coworker) member).isGuest()) {
                return true;
            }
        }
        return false;
    }
}
