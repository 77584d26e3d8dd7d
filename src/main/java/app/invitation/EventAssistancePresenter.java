/*
 * Drives the attendance screen for one event date. The constructor creates an InvitationPresenter
 * as the model and attaches itself so the model can call back. Invitation pages come back in
 * showInvitationResult and are stored in a shared list, and saved attendance comes back in
 * onAssistanceSaved. Both results are then pushed to the EventView. story must be set through
 * restoreState before any load or send call, because every request reads the event id and event
 * date from it. offset chooses the page, and pageSize stays at 20.
 */
package app.invitation;

import app.useroption.OptionHolder;

import app.popup.ActionOption;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAssistancePresenter implements AssistanceView, InvitationAdapter.InvitationListener {

    private final EventView view;
    private final AssistancePresenter model;
    private Story story;

    private InvitationAdapter adapter;

    /**
     * Filled by showInvitationResult and scanned by onAssistanceSaved. This same instance is given
     * to the adapter when showInvitations first creates it.
     */
    ArrayList invitations = new ArrayList();

    private final int pageSize = 20;
    /**
     * Advances by one for each onLoadMore call, not by pageSize. It returns to 0 on a new search
     * or on showEmpty. At 0, showInvitationResult replaces the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * The total reported by the last invitation response, passed to the adapter.
     */
    private int totalCount = 0;

    public EventAssistancePresenter(EventView eventFragment) {
        this.view = eventFragment;
        model = new InvitationPresenter(eventFragment.getContext());
        model.attachView(this);
    }

    /**
     * Builds a JSON text with event_id and id_event_date from story. If JSONException is thrown,
     * it returns the empty string it started with.
     */
    private String buildEventParams() {
        String params = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", story.getEventId());
            jsonObject.put("id_event_date", story.getIdEventDate());
            params = jsonObject.toString();
        } catch (JSONException ignored) {
        }
        return params;
    }

    private void onShowQr(Bundle bundle) {
        showQrCode();
    }

    private void onReadUserCard(Bundle bundle) {
        openCardReader();
    }

    private void onAddAssistance(Bundle bundle) {
        openAddAssistance();
    }

    /**
     * The adapter is created on the first result and handed to the view. After that, only the new
     * total is passed, because the list was already given at creation.
     */
    private void showInvitations() {
        if (adapter == null) {
            adapter = new InvitationAdapter(invitations, totalCount, this);
            view.setInvitationAdapter(adapter);
        } else {
            adapter.setTotal(totalCount);
        }
    }

    private void openAddAssistance() {
        view.showCounts(story.getGroupId(), story.getEventId(), story.getIdEventDate());
    }

    private void openCardReader() {
        view.hideEmptyState();
    }

    private void showQrCode() {
        String params = buildEventParams();
        view.showError2(params);
    }

    @Override
    public void onError(HappyException exception) {
        view.errorService(exception);
        adapter.setTotal(totalCount);
    }

    @Override
    public void clearInvitations() {
        view.hideLoading();
        view.showNoData();
        // Reloads using the current offset and an empty search, after hiding the loader and
        // showing the no-data state.
        model.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, "");
    }

    @Override
    public void showProgress(String message) {
        view.showError(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves story unchanged, so it stays null if it was never set.
        if (savedInstanceState != null) {
            story = (Story) savedInstanceState.getSerializable("story");
        }
    }

    @Override
    public void setInvitationState(String search, boolean isLongPressAction) {
        // A new search starts again at the first page, so its result replaces the list instead of
        // appending to it.
        offset = 0;
        model.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, search);
    }

    @Override
    public void onLoadMore() {
        // There is no check against totalCount here; each call requests the next offset.
        offset++;
        model.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, "");
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public ArrayList getInvitations() {
        ArrayList array = new ArrayList();

        array.add(new OptionHolder(ActionOption.OPTION_EVENT_SHOW_QR, null, this::onShowQr));
        array.add(new OptionHolder(ActionOption.OPTION_EVENT_READ_USER_CARD, null, this::onReadUserCard));
        array.add(new OptionHolder(ActionOption.OPTION_EVENT_ADD_ASSISTANCE, null, this::onAddAssistance));

        return array;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showEmpty() {
        offset = 0;
        model.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, "");
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void showMessage(String data) {
        // data may be JSON holding user_id or a bare id. For example, {"user_id":"42"} gives 42,
        // while plain 42 fails to parse and is used as it is. JSON without user_id also throws
        // JSONException, so the whole text is sent.
        String userId;
        try {
            JSONObject json = new JSONObject(data);
            userId  = (String) json.get("user_id");
        } catch (JSONException e) {
            userId = data;
        }
        // Sends state 2 with the flag set to true, whereas onInvite always passes false.
        model.sendAssistance(userId, story.getEventId(), story.getIdEventDate(), 2, true);
    }

    @Override
    public void onInvite(Invitation invitation) {
        // Toggles attendance: an invitation already marked as attended is sent with state 0, and
        // any other with state 3.
        int state = 3;
        if (invitation.isStateAssistance()) {
            state = 0;
        }
        model.sendAssistance(invitation.getCoworker().getId(), story.getEventId(), story.getIdEventDate(), state, false);
    }

    @Override
    public void showInvitationResult(ResponseEventInvitation responseEventInvitation) {
        // Offset 0 means a first page, either a fresh load or a new search, so earlier items are
        // dropped before adding.
        if (offset == 0) {
            invitations.clear();
        }
        invitations.addAll(responseEventInvitation.getInvitations());
        totalCount = responseEventInvitation.getTotalInvitations();
        showInvitations();

    }

    @Override
    public void onAssistanceSaved(String userId, boolean isLongPress, ResponseEventAssistance assistance) {
        String guid = null;
        // Checks every invitation whose coworker id equals userId and sets its state from the
        // response type. guid ends up as the name from the last match, or null when there is none.
        for (Object object : invitations) {
            Invitation invitation = (Invitation) object;
            if (invitation.getCoworker().getId().equals(userId)) {
                guid = invitation.getCoworker().getName();
                invitation.changeStateInvitation(assistance.getResponse().getType());
            }
        }
        adapter.setTotal(totalCount);

        view.onAssistanceUpdated(isLongPress, assistance.getResponse(), guid);
    }
}
