/*
 * Runs the invite screen in one of two modes, chosen by loadArguments: create mode when the bundle
 * carries a new event, otherwise invite mode for an existing event date. It builds its own
 * CoworkerInteractorImpl and serves as that interactor's InviteView, passing results on to the
 * InviteListView it was given. In invite mode, initView searches, showUsers stores the results and
 * asks for a page, and setSelectedCoworkers records the chosen ids and builds or refreshes the
 * adapter. In create mode a CoworkerListController handles search and listing. The code expects
 * loadArguments, then initView, then results.
 */
package app.invite;

import app.coworkers.CoworkerCallbackAdapter;
import app.coworkers.CoworkerListAdapter;
import app.coworkers.CoworkerListController;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.event3.EventCreateRequest;

import java.util.ArrayList;

import app.util3.AppSession;

import coworker.CoworkerCallback;

// Presents coworkers to invite to an existing event or to add to a new one.
public class InvitePresenter implements CoworkerCallback, InviteView {
    /**
     * "0" is the invite-mode default, and in that case showLoading sets the ADD title.
     */
    private String areaId;
    /**
     * Ids of chosen coworkers, pushed to the list adapter to mark rows. Outside add mode,
     * setSelectedCoworkers replaces the whole list.
     */
    private ArrayList coworkerIds;
    /**
     * Created in initView and handed to the adapter on the first showCoworkers call. showUsers
     * refills this same instance, so notifyDataSetChanged is enough to show new results.
     */
    private ArrayList selectedCoworkers;
    private EventCreateRequest newEvent;
    private CoworkerListAdapter adapter;
    /**
     * Non-null only in create mode; when set, search goes to this controller instead of the
     * interactor.
     */
    private CoworkerListController searchAdapter;
    private boolean createMode;
    /**
     * In add mode, choosing a row removes that coworker, and page results do not replace
     * coworkerIds.
     */
    private boolean addMode;
    private int eventId;
    private int eventDateId;
    /**
     * The last submitted search, kept so retrySearch can repeat it.
     */
    private String query;
    private final InviteListView view;
    private final CoworkerInteractor interactor;
    /**
     * Captured once at construction; initView does nothing when it is null.
     */
    private final ResponseLogin session;

    public InvitePresenter(InviteListView inviteView) {
        this.query = "";
        this.coworkerIds = new ArrayList();
        this.createMode = false;
        this.addMode = false;
        this.view = inviteView;
        this.interactor = new CoworkerInteractorImpl(inviteView.getContext());
        // The interactor reports back to this presenter, which forwards to the view.
        this.interactor.attachView(this);
        this.session = this.interactor.getUserData();
    }

    /**
     * Tells the view, records the id and re-marks the adapter's rows. It assumes that the
     * recycler's adapter, when set, is a CoworkerListAdapter.
     */
    private void addCoworker2(Coworker coworker) {
        this.view.onCoworkerAdded(coworker);
        this.coworkerIds.add(coworker.getId());
        if (this.view.getRecyclerView().getAdapter() != null) {
            ((CoworkerListAdapter) this.view.getRecyclerView().getAdapter()).setSelectedIds(this.coworkerIds);
        }
    }

    private void fetchAttendees() {
        // Sends the view's current selection for this event date; the reply reaches onDetail,
        // which refreshes the view.
        this.interactor.loadCoworkers(this.eventId, this.eventDateId, this.view.getSelectedCoworkers());
    }

    /**
     * In add mode a choice always removes. Otherwise a coworker is added only when the id is new
     * and getBlockType is 0; choosing an already listed id does nothing.
     */
    private void handleCoworkerSelection(Coworker coworker) {
        if (this.addMode) {
            this.view.onCoworkerRemoved(coworker);
        } else if (!this.coworkerIds.contains(coworker.getId()) && coworker.getBlockType() == 0) {
            addCoworker2(coworker);
        }
    }

    /**
     * Clearing the box reruns an empty search with loading shown, whereas emptying the text
     * through the watcher searches without it.
     */
    private void resetSearch() {
        search("", true);
    }

    private void search(String text, boolean isLoading) {
        if (this.searchAdapter == null) {
            // In invite mode the event id is passed as the search type.
            this.interactor.searchCoworkers(this.eventId, text, isLoading);
        } else {
            this.searchAdapter.search(text, isLoading);
        }
    }

    @Override
    public void addCoworker(Coworker coworker) {
    }

    @Override
    public void clearCoworkers() {
    }

    @Override // app.invite.InviteView
    public void errorService(HappyException happyException) {
        this.view.errorService(happyException);
    }

    @Override // app.invite.InviteView
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void refresh() {
        this.view.finishLoading();
        this.view.refresh();
    }

    /**
     * Create mode wires the controller to the search field and the current ids. Invite mode builds
     * the adapter on the first call and only notifies it afterwards.
     */
    public void showCoworkers(TextViewCF textViewCF) {
        if (this.searchAdapter != null) {
            this.searchAdapter.setupWithList(textViewCF, new CoworkerCallbackAdapter() {
                @Override
                public void onCoworkerSelected(Coworker coworker) {
                    InvitePresenter.this.handleCoworkerSelection(coworker);
                }
            }, String.valueOf(this.areaId), false, "invited_event", this.coworkerIds);
        } else {
            if (this.adapter == null) {
                this.adapter = new CoworkerListAdapter(this.view.getActivity(), this.selectedCoworkers, 4, true, true, this.session, false, new CoworkerListAdapter.Listener() {
                    @Override // app.coworkers.CoworkerListAdapter.Listener
                    public void onLoadMoreClick(View view) {
                    }

                    @Override // app.coworkers.CoworkerListAdapter.Listener
                    public void onUserInfoSelected(UserInfo userInfo) {
                    }

                    @Override // app.coworkers.CoworkerListAdapter.Listener
                    public void onFollowClick(View view) {
                    }

                    @Override // app.coworkers.CoworkerListAdapter.Listener
                    public void onItemClick(View view) {
                        // Each row carries its Coworker as the view tag.
                        Coworker coworker = (Coworker) view.getTag();
                        InvitePresenter.this.handleCoworkerSelection(coworker);
                    }
                }, false);
                this.view.setAdapter(this.adapter);
                // Existing ids are applied right away so chosen rows show as selected.
                this.adapter.setSelectedIds(this.coworkerIds);
            } else {
                this.adapter.notifyDataSetChanged();
            }
            // Evaluated on every invite-mode call, so the empty state tracks the latest results.
            this.view.setEmptyVisible(this.selectedCoworkers.isEmpty());
        }
    }

    @Override // coworker.CoworkerCallback
    public void showEmpty() {
    }

    @Override // coworker.CoworkerCallback
    public void showLoading() {
        // Create mode keeps its header; otherwise the header is hidden while loading, and
        // hideLoading shows it again.
        if (!this.createMode) {
            if ("0".equals(this.areaId)) {
                this.view.setTitle(AppSession.getSessionString("ADD"));
            }
            this.view.setHeaderVisible(false);
        }
    }

    @Override // coworker.CoworkerCallback
    public void hideLoading() {
        this.view.setHeaderVisible(true);
    }

    @Override // app.invite.InviteView
    public void initView() {
        if (this.session != null) {
            // Must exist before showUsers, which clears and refills it.
            this.selectedCoworkers = new ArrayList();
            if (this.createMode) {
                // Only create mode gets a controller, which then owns search.
                this.searchAdapter = new CoworkerListController(this.view.getActivity(), this.view.getRecyclerView(), this.session, 4);
                this.searchAdapter.setLoadingListener(this.view);
                showCoworkers(this.view.getSearchView());
            } else {
                // Invite mode starts with an empty search; the results come back through onList to
                // showUsers.
                this.interactor.searchCoworkers(this.eventId, "", true);
            }
            // This presenter serves as the hint's CoworkerCallback.
            this.view.showHint(this, AppSession.getSessionString("MANDATORY_ADD_COWORKERS_OR_ALL"));
        }
    }

    @Override // app.invite.InviteView
    public void loadArguments(Bundle bundle) {
        // A null bundle leaves invite mode with a null areaId and zero ids.
        if (bundle != null) {
            if (bundle.containsKey("new_event")) {
                this.view.setHeaderVisible(true);
                this.createMode = true;
                this.view.setTitle(AppSession.getSessionString("CREATE_EVENT"));
                this.view.setSubtitle(AppSession.getSessionString("CREATE_EVENT"));
                this.newEvent = (EventCreateRequest) bundle.getSerializable("new_event");
                if (this.newEvent != null) {
                    this.areaId = this.newEvent.getNotes(); // the request's last field carries the area id
                }
                // Create mode starts with no chosen ids, and the return skips the invite-mode
                // keys.
                this.coworkerIds = new ArrayList();
                return;
            }
            this.view.setHeaderVisible(false);
            this.view.setTitle(AppSession.getSessionString("SEND_INVITATIONS"));
            // A missing key falls back to "0", 0, 0 and false.
            this.areaId = bundle.getString("area_id", "0");
            this.eventId = bundle.getInt("event_id", 0);
            this.eventDateId = bundle.getInt("id_event_date", 0);
            this.addMode = bundle.getBoolean("mode", false);
            if (this.addMode) {
                this.view.setSubtitle(AppSession.getSessionString("ADD_NEW_ATTENDEES"));
            } else {
                this.view.setSubtitle(AppSession.getSessionString("INVITE_COWORKERS"));
            }
        }
    }

    @Override // app.invite.InviteView
    public void showUsers(ArrayList list) {
        // Clearing and refilling keeps the instance the adapter already holds.
        this.selectedCoworkers.clear();
        this.selectedCoworkers.addAll(list);
        // The page request answers through onTags to setSelectedCoworkers.
        this.interactor.loadPage(this.eventId, this.eventDateId);
    }

    @Override // app.invite.InviteView
    public void startLoading(String message, boolean z) {
        this.view.showError(message);
    }

    @Override // app.invite.InviteView
    public void inviteCoworker(Coworker coworker) {
        this.interactor.sendInvitation(coworker.getId(), this.eventId, this.eventDateId, 3);
    }

    @Override // app.invite.InviteView
    public void onSelectionChanged(ArrayList list) {
        // Create mode blocks a mandatory event with nothing chosen. Otherwise it creates the event
        // from the view's current selection, not from the list argument, with an empty cover URL
        // and isExternal false.
        if (this.createMode) {
            if (this.newEvent.isMandatory() && list.isEmpty()) {
                this.view.showEmptyMessage();
                return;
            }
            this.interactor.createEvent("", this.newEvent, false, this.view.getSelectedCoworkers());
            return;
        }
        // Invite mode sends the current selection as invitations.
        fetchAttendees();
    }

    @Override // app.invite.InviteView
    public ClearableEditText.ClearListener getClearListener() {
        return () -> resetSearch();
    }

    @Override // app.invite.InviteView
    public TextWatcher getSearchWatcher() {
        return new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty box reruns the empty search. Texts of one or two characters are ignored
                // and three or more search: "ab" sends nothing, "abc" searches.
                if (charSequence.length() == 0) {
                    InvitePresenter.this.search("", false);
                } else if (charSequence.length() >= 3) {
                    InvitePresenter.this.search(charSequence.toString(), false);
                }
            }
        };
    }

    @Override // app.invite.InviteView
    public void setSelectedCoworkers(ArrayList list) {
        // In add mode the ids from the page result are ignored, but the list is still shown.
        if (!this.addMode) {
            this.coworkerIds = list;
        }
        showCoworkers(this.view.getSearchView());
    }

    @Override
    public void retrySearch() {
        // An empty query means nothing has been submitted yet, so nothing is repeated.
        if (this.query.length() > 0) {
            search(this.query, true);
        }
    }

    @Override // app.invite.InviteView
    public void onEditorAction(TextView textView, int i) {
        // 3 is EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search action submits.
        if (i == 3) {
            this.query = textView.getText().toString();
            search(this.query, true);
        }
    }

    @Override // coworker.CoworkerCallback
    public void removeCoworker(final Coworker coworker) {
        // The id is a String, so this removes by value. The rows are re-marked only when something
        // was removed.
        if (this.coworkerIds.remove(coworker.getId()) && this.view.getRecyclerView().getAdapter() != null) {
            ((CoworkerListAdapter) this.view.getRecyclerView().getAdapter()).setSelectedIds(this.coworkerIds);
        }
    }

    @Override // app.invite.InviteView
    public void showStory(Story story) {
        // A null story falls back to refresh, which also clears loading.
        this.view.finishLoading();
        if (story != null) {
            this.view.showStory(story);
        } else {
            refresh();
        }
    }
}
