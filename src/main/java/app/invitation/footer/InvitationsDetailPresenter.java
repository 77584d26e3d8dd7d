package app.invitation.footer;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Lists the invitations of the event date its screen was opened with (event_id, id_event_date,
 * and per_page: how many the event's detail showed), a page of that size at a time; a tap on one
 * hands its coworker to the screen.
 */
public class InvitationsDetailPresenter implements InvitationsView, InvitationListener {

    private final InvitationsDetailView view;
    private final InvitationsInteractor model;
    private final ArrayList invitations = new ArrayList();
    private InvitationAdapter adapter;
    private final int eventId;
    private final int idEventDate;
    private final int perPage;
    private int page = 0;
    private int totalCount = 0;

    public InvitationsDetailPresenter(InvitationsDetailView view, Bundle extras) {
        this.view = view;
        eventId = extras.getInt("event_id");
        idEventDate = extras.getInt("id_event_date");
        perPage = extras.getInt("per_page");
        model = new InvitationsInteractor(view.getContext());
        model.attachView(this);
    }

    public void load() {
        model.setPagination(page, perPage, totalCount, perPage == 0 ? 1 : (totalCount + perPage - 1) / perPage);
        model.loadInvitations(eventId, idEventDate);
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    @Override
    public void onInvitationsLoaded(ResponseEventInvitation response) {
        invitations.addAll(response.getInvitations());
        totalCount = response.getTotalInvitations();
        if (adapter == null) {
            adapter = new InvitationAdapter(this, invitations, totalCount);
            view.setAdapter(adapter);
        } else {
            adapter.setTotalCount(totalCount);
            adapter.notifyDataSetChanged();
        }
    }

    /** The list's footer stands for the page being loaded. */
    @Override
    public void startLoading(String message, boolean fullScreen) {
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onCoworkerLoaded(Coworker coworker) {
        view.onCoworkerSelected(coworker);
    }

    @Override
    public void onInvitationClick(Coworker coworker) {
        view.onCoworkerSelected(coworker);
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }
}
